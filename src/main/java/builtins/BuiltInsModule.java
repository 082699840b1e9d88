/*
 * Marker interface with no members of its own; it only inherits from DescriptorComponent.
 */
package builtins;

import descriptors.DescriptorComponent;

public interface BuiltInsModule extends DescriptorComponent {
}
