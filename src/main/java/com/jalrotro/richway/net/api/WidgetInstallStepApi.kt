/*
 * Defines the request for the installStep/get endpoint and two Parcelables: a list of Steps, and
 * each Step with its image, title and content strings. WidgetInstallStepData writes the step count
 * and then hands each entry to Step.writeToParcel. Its creator reads the entries back through
 * Step's companion object, which is named CREATOR.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.hjq.http.config.IRequestApi

class WidgetInstallStepApi : IRequestApi {

    override fun getApi(): String {
        return "installStep/get"
    }

    @Keep
    data class WidgetInstallStepData(
        val infoList: List<Step>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(infoList.size)
            infoList.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<WidgetInstallStepData> {
            override fun createFromParcel(parcel: Parcel): WidgetInstallStepData {
                return WidgetInstallStepData(
                    infoList = List(parcel.readInt()) {
                        // Step here refers to Step's companion object CREATOR, so this call is the
                        // same as Step.CREATOR.createFromParcel.
                        Step.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<WidgetInstallStepData?> {
                return arrayOfNulls(size)
            }
        }


    }

    @Keep
    data class Step(
        val image: String,
        val title: String,
        val content: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The strings are written in the order image, title, content, and createFromParcel
            // must read them in that same order.
            dest.writeString(image)
            dest.writeString(title)
            dest.writeString(content)
        }

        companion object CREATOR : Parcelable.Creator<Step> {
            override fun createFromParcel(parcel: Parcel): Step {
                // The !! assertions throw NullPointerException if any string read from the parcel
                // is null.
                return Step(
                    image = parcel.readString()!!,
                    title = parcel.readString()!!,
                    content = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Step?> {
                return arrayOfNulls(size)
            }
        }

    }

}
