/*
 * Holds one final value, which the two constructors limit to either a String or a Payload.
 */
package app.acookie;

import org.jetbrains.annotations.NotNull;

import payload.Payload;

public final class ValueHolder {
   @NotNull
   public final Object value;

   public ValueHolder(@NotNull String value) {
      this.value = value;
   }

   public ValueHolder(@NotNull Payload value) {
      this.value = value;
   }
}
