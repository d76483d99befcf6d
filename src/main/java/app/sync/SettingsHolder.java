/*
 * Holds a final reference back to its owning ConfigStore.
 */
package app.sync;

public final class SettingsHolder {
   public final ConfigStore settings;

   public SettingsHolder(ConfigStore settings) {
      this.settings = settings;
   }
}
