package com.dorviria.radarx.data.remote.response.nwsnew

import kotlinx.serialization.Serializable

@Serializable
class NwsObservationsList {
  @Serializable
  class Feature {
    @Serializable
    class Properties {
      // Precipitation reading for the last hour; every field is optional and defaults to null.
      @Serializable
      data class PrecipitationLastHour(
          val qualityControl: String? = null,
          val unitCode: String? = null,
          val value: Double? = null,
      )

      // Precipitation reading for the last six hours; every field is optional and defaults to null.
      @Serializable
      data class PrecipitationLast6Hours(
          val qualityControl: String? = null,
          val unitCode: String? = null,
          val value: Double? = null,
      )
    }
  }
}
