package com.ralvenex.myco.smartsense.networking

/** The SmartSense server's calls (Retrofit). */
interface ApiService
