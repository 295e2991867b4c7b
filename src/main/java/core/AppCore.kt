package core

import config.AppConfig

/** The preset server address of this build (empty: the user configures the server). */
val baseUrl: String
    get() = AppConfig.preset
