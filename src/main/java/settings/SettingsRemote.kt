package settings

/** The settings' remote source (MultiModeDelegate's mode 18 target). */
interface SettingsRemote
