/*
 * Wraps an optional Survey for Parcelable transport. It writes a presence int and then the
 * survey's own fields, and reads them back the same way.
 */
package com.evvotia.android.model

import android.os.Parcel
import android.os.Parcelable

data class SurveyResponse(val survey: Survey? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then the survey fields inline
        if (survey == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Survey is written inline with no class name, so the reader must call
            // Survey.CREATOR directly rather than a generic readParcelable.
            survey.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SurveyResponse> {
        /**
         * A leading 0 means the survey was null, and nothing more is read.
         */
        override fun createFromParcel(parcel: Parcel): SurveyResponse {
            return SurveyResponse(
                if (parcel.readInt() == 0) null else Survey.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SurveyResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyResponse> = Creator()
    }
}
