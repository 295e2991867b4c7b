package common

/** Names the log lines of the network check (LoginActivity looks for a cellular or Wi-Fi network). */
object NetworkStatus
