/*
 * Bundles an AccountConfig and a PrefsStore as one immutable pair, with both final fields
 * annotated non-null.
 */
package app.acookie;

import account.AccountConfig;
import account.PrefsStore;
import org.jetbrains.annotations.NotNull;

public final class ConfigHolder {
   @NotNull
   public final AccountConfig config;
   @NotNull
   public final PrefsStore prefs;

   public ConfigHolder(@NotNull AccountConfig config, @NotNull PrefsStore prefs) {
      this.config = config;
      this.prefs = prefs;
   }
}
