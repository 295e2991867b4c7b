package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Represents a feature list.
 * @property featureList The detailed list of features.
 */
data class Feature(
    @b_2("featureList")
    val featureList: FeatureList
)
