/*
 * Builds three lookup tables over every PrimitiveType and returns them bundled in
 * BuiltIns.PrimitiveMaps. For each constant it looks up two built-in classes by name, one from
 * typeName and one from arrayTypeName, and takes each class's default type. Those two types are
 * then cross-indexed in all three maps.
 */
package builtins;

import java.util.EnumMap;
import java.util.HashMap;

import functions.Function0;
import types.SimpleType;

public final class ClassMappingsProvider implements Function0 {

    public final BuiltIns builtIns;

    public ClassMappingsProvider(BuiltIns builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public final Object invoke() {
        PrimitiveType primitiveType;
        EnumMap mapJavaToPrimitives = new EnumMap(PrimitiveType.class);
        HashMap mapPrimitiveKotlinToJava = new HashMap();
        HashMap mapPrimitiveJavaToKotlin = new HashMap();
        PrimitiveType[] primitiveTypes;
        // The loop covers every PrimitiveType constant, so each constant gets one entry in every
        // map.
        int length = (primitiveTypes = PrimitiveType.values()).length;

        SimpleType kotlinType;
        SimpleType javaName;
        for (int i = 0; i < length; ++i) {
            primitiveType = primitiveTypes[i];

            String typeName = primitiveType.typeName.asString();
            // Each null check reports a numeric code: 46 for a null name, 47 for a null default
            // type. throw null then raises a NullPointerException.
            if (typeName == null) {
                 BuiltIns.reportError(46);
                 throw null;
            }
            kotlinType = this.builtIns.getBuiltInClassByName(typeName).getDefaultType();
            if (kotlinType == null) {
                 BuiltIns.reportError(47);
                 throw null;
            }
            String arrayTypeName = primitiveType.arrayTypeName.asString();
            if (arrayTypeName == null) {
                 BuiltIns.reportError(46);
                 throw null;
            }
            // Despite its name, javaName holds the default type of the array class named by
            // arrayTypeName.
            javaName = this.builtIns.getBuiltInClassByName(arrayTypeName).getDefaultType();
            if (javaName == null) {
                BuiltIns.reportError(47);
                throw null;
            }

            // The resulting lookups are: primitive constant to array type, element type to array
            // type, and array type back to element type.
            mapJavaToPrimitives.put(primitiveType, javaName);
            mapPrimitiveKotlinToJava.put(kotlinType, javaName);
            mapPrimitiveJavaToKotlin.put(javaName, kotlinType);
        }

        return new BuiltIns.PrimitiveMaps(mapJavaToPrimitives, mapPrimitiveKotlinToJava, mapPrimitiveJavaToKotlin);
    }

}
