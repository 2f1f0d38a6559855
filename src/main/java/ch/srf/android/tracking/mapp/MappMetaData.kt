/*
 * Holds a flat set of optional string values used as Mapp tracking metadata. Moshi can build it
 * from JSON through a generated adapter, and Android components can pass it to each other as a
 * Parcelable. writeToParcel writes all 29 properties in declaration order.
 * Creator.createFromParcel then reads them back by position into the primary constructor, so the
 * write list, the read list and the constructor must keep the same order. Null values survive the
 * round trip because Parcel.writeString and readString both carry null.
 */
package ch.srf.android.tracking.mapp

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Mapp tracking meta data item
 */
@JsonClass(generateAdapter = true)
data class MappMetaData(
	val page_urn: String? = null,
	val content_category_1: String? = null,
	val content_category_2: String? = null,
	val content_category_3: String? = null,
	val content_category_4: String? = null,
	val content_id: String? = null,
	val content_layout_name: String? = null,
	val content_page_elements: String? = null,
	val content_page_type: String? = null,
	val content_elapsed_since_publication: String? = null,
	val content_publication_date: String? = null,
	val content_publication_date_concatenated: String? = null,
	val content_publication_datetime_concatenated: String? = null,
	val content_publication_time: String? = null,
	val content_publication_time_concatenated: String? = null,
	val content_publication_datetime: String? = null,
	val content_modification_datetime: String? = null,
	val content_publication_version: String? = null,
	val content_title: String? = null,
	val content_title_pretty: String? = null,
	val content_tags_subject: String? = null,
	val navigation_content_filter: String? = null,
	val navigation_environment: String? = null,
	val navigation_property_type: String? = null,
	val srg_mod1: String? = null,
	val srg_mod2: String? = null,
	val srg_mod3: String? = null,
	val srg_mod4: String? = null,
	val srg_referrer: String? = null
): Parcelable {

	/**
	 * Returns 0 because only strings are written and no file descriptors are involved.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Each value is written as a nullable string in declaration order, and flags is not used.
	 * Adding, removing or reordering a property needs the same change here and in
	 * createFromParcel, or values end up in the wrong fields after unparceling.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(page_urn)
		dest.writeString(content_category_1)
		dest.writeString(content_category_2)
		dest.writeString(content_category_3)
		dest.writeString(content_category_4)
		dest.writeString(content_id)
		dest.writeString(content_layout_name)
		dest.writeString(content_page_elements)
		dest.writeString(content_page_type)
		dest.writeString(content_elapsed_since_publication)
		dest.writeString(content_publication_date)
		dest.writeString(content_publication_date_concatenated)
		dest.writeString(content_publication_datetime_concatenated)
		dest.writeString(content_publication_time)
		dest.writeString(content_publication_time_concatenated)
		dest.writeString(content_publication_datetime)
		dest.writeString(content_modification_datetime)
		dest.writeString(content_publication_version)
		dest.writeString(content_title)
		dest.writeString(content_title_pretty)
		dest.writeString(content_tags_subject)
		dest.writeString(navigation_content_filter)
		dest.writeString(navigation_environment)
		dest.writeString(navigation_property_type)
		dest.writeString(srg_mod1)
		dest.writeString(srg_mod2)
		dest.writeString(srg_mod3)
		dest.writeString(srg_mod4)
		dest.writeString(srg_referrer)

	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<MappMetaData> = Creator()
	}

	class Creator: Parcelable.Creator<MappMetaData> {
		override fun createFromParcel(parcel: Parcel): MappMetaData {
			// The arguments are positional, so the nth readString fills the nth constructor
			// parameter. For example, the first read becomes page_urn and the 29th becomes
			// srg_referrer, matching the write order.
			return MappMetaData(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		/**
		 * Returns an array of the requested size with every element null, as Parcelable.Creator
		 * expects when typed arrays are read.
		 */
		override fun newArray(size: Int): Array<MappMetaData?> {
			return arrayOfNulls(size)
		}
	}

}
