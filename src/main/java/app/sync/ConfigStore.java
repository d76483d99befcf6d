/*
 * Singleton with a public mutable value and a SettingsHolder pointing back to it.
 */
package app.sync;

public class ConfigStore {
   public static final ConfigStore INSTANCE = new ConfigStore();
   public String value;
   public SettingsHolder holder = new SettingsHolder(this);
}
