package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Represents a feature list.
 * @property featureList The detailed list of features.
 */
data class Feature(
    @SerializedName("featureList")
    val featureList: FeatureList
)
