/*
 * Wraps one non-null object as a key: equality and hashing delegate to the wrapped object, and the
 * digest is fed from its string form.
 */
package app.key;

import androidx.annotation.NonNull;

import j.f_2;

import java.security.MessageDigest;

public final class ObjectKey implements f_2 {
   public final Object value;

   public ObjectKey(@NonNull Object value) {
      // Because null is rejected here, equals, hashCode, toString and the digest can use the value
      // without checks.
      if (value != null) {
         this.value = value;
      } else {
         throw new NullPointerException("Argument must not be null");
      }
   }

   @Override
   public final void a(@NonNull MessageDigest digest) {
      // The digest uses value.toString() bytes, so values that are unequal but print the same add
      // identical bytes.
      digest.update(this.value.toString().getBytes(f_2.a));
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof ObjectKey) {
         ObjectKey otherKey = (ObjectKey)other;
         return this.value.equals(otherKey.value);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.value.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ObjectKey{object=");
      builder.append(this.value);
      builder.append('}');
      return builder.toString();
   }
}
