/*
 * Rebuilds Parcelable objects of many unrelated classes from a Parcel through one
 * Parcelable.Creator, and the type number fixed at construction picks which class it builds. For
 * each type, createFromParcel either passes the whole parcel to the class's own parcel constructor
 * or reads fields one at a time into a new object, and newArray returns an array typed for the
 * same number. Each branch reads values in a fixed sequence. It only works when the writer wrote
 * the same values in the same order, because one mismatch shifts every later read. Any type number
 * not listed, negative ones included, falls through to the badge branch.
 */
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import androidx.fragment.app.b0_2
import androidx.fragment.app.h0_2
import androidx.fragment.app.l0_2
import androidx.versionedparcelable.ParcelImpl
import badge.BadgeState
import com.google.android.material.datepicker.n_2
import java.util.ArrayList
import java.util.Locale
import recycler.GridSavedState
import recycler.ListSavedState
import recycler.SpanItem
import parcel.ParcelableCallback
import net.SignedRequest
import remote.SignedRequestProxy
import result.ActivityResultData
import result.IntentSenderRequest
import saved.ViewSavedState
import states.PanelSavedState
import states.SheetSavedState
import toolbar.MenuSavedState
import toolbar.SearchBarSavedState
import widgets.IntSavedState

/** Parcelable creator shared by several parcelable types; [type] selects which one it builds. */
class MultiParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(parcel: Parcel): Any? {
        when (type) {
            0 -> {
                val properties = IntegerSavedState(parcel)
                // Type 0 reads a boxed value, so a null written by the sender comes back as null.
                // Type 1 below reads a plain int, which can never be null.
                properties.value = parcel.readValue(IntegerSavedState::class.java.getClassLoader()) as Int?
                return properties
            }
            1 -> {
                val properties = IntSavedState(parcel)
                properties.value = parcel.readInt()
                return properties
            }
            2 -> {
                val callback = ParcelableCallback()
                val request: SignedRequest?
                val binder = parcel.readStrongBinder()
                var response: Any? = null
                // A null binder gives a callback with no request. Otherwise queryLocalInterface
                // returns the in-process object when one is registered under SignedRequest.appKey.
                // Any other binder is wrapped in a SignedRequestProxy that holds it.
                if (binder == null) {
                    request = null
                } else {
                    val localInterface: Any? = binder.queryLocalInterface(SignedRequest.appKey)
                    if (localInterface != null && localInterface is SignedRequest) {
                        response = localInterface
                    } else {
                        response = SignedRequestProxy()
                        response.binder = binder
                    }
                    request = response as SignedRequest?
                }
                callback.binder = request
                return callback
            }
            3 -> return MediaBrowserCompat.MediaItem(parcel)
            4 -> {
                // A framework MediaDescription is read first and then converted. If that read
                // gives null, this branch returns null rather than a compat object.
                val description = MediaDescription.CREATOR.createFromParcel(parcel)
                var result: MediaDescriptionCompat? = null
                if (description != null) {
                    val mediaId: String? = android.support.v4.media.a_2.g(description)
                    val title = android.support.v4.media.a_2.i(description)
                    val subtitle = android.support.v4.media.a_2.h(description)
                    val description2 = android.support.v4.media.a_2.c(description)
                    val iconBitmap = android.support.v4.media.a_2.e(description)
                    val iconUri = android.support.v4.media.a_2.f(description)
                    var extras: Bundle? = android.support.v4.media.a_2.d(description)
                    if (extras != null) {
                        extras = android.support.v4.media.session.b_2.u(extras)
                    }
                    val parcelable: Uri? = if (extras != null) {
                        extras.getParcelable("android.support.v4.media.description.MEDIA_URI")
                    } else {
                        null
                    }
                    // When the extras carry a media URI, the two helper keys are removed. If the
                    // bundle held only the URI and the null-bundle marker, e.g. {MEDIA_URI,
                    // NULL_BUNDLE_FLAG}, extras becomes null. If it held a third key k, only {k}
                    // is kept. Without a URI, the extras pass through unchanged, marker included.
                    if (parcelable != null) {
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // A URI found in the extras takes precedence, and only when none was found is
                    // the URI taken from b_2.a.
                    val uri = parcelable ?: android.support.v4.media.b_2.a(description)
                    result = MediaDescriptionCompat(mediaId, title, subtitle, description2, iconBitmap, iconUri, extras, uri)
                    // The source MediaDescription is kept on the result as well as being
                    // converted.
                    result.n = description
                }
                return result
            }
            5 -> return MediaMetadataCompat(parcel)
            6 -> {
                // The style is read before the value, in the same order as the constructor's
                // arguments.
                val ratingStyle = parcel.readInt()
                val ratingValue = parcel.readFloat()
                return RatingCompat(ratingStyle, ratingValue)
            }
            7 -> return androidx.fragment.app.b_2(parcel)
            8 -> return androidx.fragment.app.c_2(parcel)
            9 -> {
                val record = b0_2()
                // A string then an int, in that order.
                record.f = parcel.readString()
                record.g = parcel.readInt()
                return record
            }
            10 -> {
                val fragmentManagerState = h0_2()
                // j, k and l get defaults first, but the reads below overwrite all three. A list
                // written as null comes back from createStringArrayList as null, not as the empty
                // default.
                fragmentManagerState.j = null
                fragmentManagerState.k = ArrayList()
                fragmentManagerState.l = ArrayList()
                // Read order is two string lists, a typed array through b_2.CREATOR, an int, a
                // string, a string list, and then typed lists through c_2.CREATOR and
                // b0_2.CREATOR. The writer must use this same order.
                fragmentManagerState.f = parcel.createStringArrayList()
                fragmentManagerState.g = parcel.createStringArrayList()
                fragmentManagerState.h = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR)
                fragmentManagerState.i = parcel.readInt()
                fragmentManagerState.j = parcel.readString()
                fragmentManagerState.k = parcel.createStringArrayList()
                fragmentManagerState.l = parcel.createTypedArrayList(androidx.fragment.app.c_2.CREATOR)
                fragmentManagerState.m = parcel.createTypedArrayList(b0_2.CREATOR)
                return fragmentManagerState
            }
            11 -> return l0_2(parcel)
            12 -> {
                var data: Intent? = null
                val resultCode = parcel.readInt()
                // The int after the result code is a presence flag. 0 leaves data null, and any
                // other value means an Intent follows. E.g. ints -1 then 0 give
                // ActivityResultData(-1, null), while -1 then 1 go on to read an Intent.
                if (parcel.readInt() != 0) {
                    data = Intent.CREATOR.createFromParcel(parcel)
                }
                return ActivityResultData(resultCode, data)
            }
            13 -> {
                val sender = parcel.readParcelable(IntentSender::class.java.classLoader) as IntentSender?
                val fillInIntent = parcel.readParcelable(Intent::class.java.classLoader) as Intent?
                val flagsMask = parcel.readInt()
                val flagsValues = parcel.readInt()
                // The sender must have been written non-null, or the !! throws
                // NullPointerException. The fill-in intent may be null.
                return IntentSenderRequest(sender!!, fillInIntent, flagsMask, flagsValues)
            }
            14 -> return ViewSavedState(parcel)
            15 -> {
                val start = parcel.readParcelable(n_2::class.java.classLoader) as n_2?
                val end = parcel.readParcelable(n_2::class.java.classLoader) as n_2?
                val openAt = parcel.readParcelable(n_2::class.java.classLoader) as n_2?
                val validator = parcel.readParcelable(com.google.android.material.datepicker.d_2::class.java.classLoader) as com.google.android.material.datepicker.d_2?
                val firstDayOfWeek = parcel.readInt()
                // The validator is read fourth but passed third, and openAt is read third but
                // passed fourth. Changing the read order or the argument order alone breaks the
                // pairing with the writer.
                return com.google.android.material.datepicker.b_2(start, end, validator, openAt, firstDayOfWeek)
            }
            16 -> return com.google.android.material.datepicker.d_2(parcel.readLong())
            // Kotlin evaluates arguments left to right, so the first int read becomes the first
            // argument.
            17 -> return n_2.a(parcel.readInt(), parcel.readInt())
            18 -> return PanelSavedState(parcel)
            19 -> return SheetSavedState(parcel)
            20 -> {
                val menuState = MenuSavedState()
                menuState.openItemId = parcel.readInt()
                return menuState
            }
            21 -> {
                val searchBarSavedState = SearchBarSavedState(parcel)
                // Any non-zero byte reads as true.
                searchBarSavedState.expanded = parcel.readByte() != 0.toByte()
                return searchBarSavedState
            }
            22 -> {
                val listState = ListSavedState()
                listState.anchorPosition = parcel.readInt()
                listState.anchorOffset = parcel.readInt()
                // Only an exact 1 counts as true, so 0 and 2 both give false. The int-encoded
                // flags in types 23 and 24 follow the same rule.
                listState.anchorFromEnd = parcel.readInt() == 1
                return listState
            }
            23 -> {
                val spanItem = SpanItem()
                spanItem.position = parcel.readInt()
                spanItem.gapDirection = parcel.readInt()
                spanItem.hasGapAfter = parcel.readInt() == 1
                val gapCount = parcel.readInt()
                // A count of 0 or less skips the array read and leaves gapPerSpan as SpanItem
                // initialises it. For a positive count, the array's own written length must equal
                // the count, because Parcel.readIntArray throws when the lengths differ. E.g. a
                // count of 3 needs an array of exactly 3 ints.
                if (gapCount > 0) {
                    spanItem.gapPerSpan = IntArray(gapCount)
                    parcel.readIntArray(spanItem.gapPerSpan)
                }
                return spanItem
            }
            24 -> {
                val gridState = GridSavedState()
                gridState.anchorPosition = parcel.readInt()
                gridState.visibleAnchorPosition = parcel.readInt()
                val offsetsSize = parcel.readInt()
                // The size is stored even when it is 0, but the array is only allocated and read
                // for a positive size. The lookup array below follows the same rule.
                gridState.spanOffsetsSize = offsetsSize
                if (offsetsSize > 0) {
                    gridState.spanOffsets = IntArray(offsetsSize)
                    parcel.readIntArray(gridState.spanOffsets)
                }
                val lookupSize = parcel.readInt()
                gridState.spanLookupSize = lookupSize
                if (lookupSize > 0) {
                    gridState.spanLookup = IntArray(lookupSize)
                    parcel.readIntArray(gridState.spanLookup)
                }
                gridState.reverseLayout = parcel.readInt() == 1
                gridState.anchorLayoutFromEnd = parcel.readInt() == 1
                gridState.lastLayoutRtl = parcel.readInt() == 1
                // Full-span items come back as a list read with SpanItem's class loader.
                gridState.fullSpanItems = parcel.readArrayList(SpanItem::class.java.classLoader)
                return gridState
            }
            25 -> return ParcelImpl(parcel)
            else -> {
                // The defaults set here (alpha 255, -2 for the counts, visible true) are all
                // overwritten by the reads that follow. As a result, every field ends up holding
                // what the parcel supplied.
                val state = BadgeState(0)
                state.alpha = 255
                state.number = -2
                state.maxCharacterCount = -2
                state.maxNumber = -2
                state.isVisible = java.lang.Boolean.TRUE
                state.badgeResId = parcel.readInt()
                // readSerializable returns null for a value written as null, so these nullable
                // fields can stay unset. A serialized object of another type fails the cast with
                // ClassCastException.
                state.backgroundColor = parcel.readSerializable() as Int?
                state.badgeTextColor = parcel.readSerializable() as Int?
                state.badgeTextAppearanceResId = parcel.readSerializable() as Int?
                state.badgeShapeAppearanceResId = parcel.readSerializable() as Int?
                state.badgeShapeAppearanceOverlayResId = parcel.readSerializable() as Int?
                state.badgeWithTextShapeAppearanceResId = parcel.readSerializable() as Int?
                state.badgeWithTextShapeAppearanceOverlayResId = parcel.readSerializable() as Int?
                state.alpha = parcel.readInt()
                // Plain ints and strings are interleaved with the serializable fields, and each
                // must sit at exactly the position the writer used.
                state.text = parcel.readString()
                state.number = parcel.readInt()
                state.maxCharacterCount = parcel.readInt()
                state.maxNumber = parcel.readInt()
                state.contentDescriptionForText = parcel.readString()
                state.contentDescriptionNumberless = parcel.readString()
                state.contentDescriptionQuantityStrings = parcel.readInt()
                state.badgeGravity = parcel.readSerializable() as Int?
                state.badgeHorizontalPadding = parcel.readSerializable() as Int?
                state.badgeVerticalPadding = parcel.readSerializable() as Int?
                state.horizontalOffsetWithoutText = parcel.readSerializable() as Int?
                state.verticalOffsetWithoutText = parcel.readSerializable() as Int?
                state.horizontalOffsetWithText = parcel.readSerializable() as Int?
                state.verticalOffsetWithText = parcel.readSerializable() as Int?
                state.largeFontVerticalOffsetAdjustment = parcel.readSerializable() as Int?
                state.additionalHorizontalOffset = parcel.readSerializable() as Int?
                state.additionalVerticalOffset = parcel.readSerializable() as Int?
                state.isVisible = parcel.readSerializable() as Boolean?
                state.numberLocale = parcel.readSerializable() as Locale?
                state.autoAdjustToWithinGrandparentBounds = parcel.readSerializable() as Boolean?
                return state
            }
        }
    }

    /**
     * Uses the same type numbers and the same badge fallback as createFromParcel, so arrays match
     * the objects this creator builds. The array keeps its concrete element class at runtime, and
     * the cast only changes the static type. Storing an object of another class into it throws
     * ArrayStoreException.
     */
    override fun newArray(size: Int): Array<Any?> {
        @Suppress("UNCHECKED_CAST")
        return when (type) {
            0 -> arrayOfNulls<IntegerSavedState>(size)
            1 -> arrayOfNulls<IntSavedState>(size)
            2 -> arrayOfNulls<ParcelableCallback>(size)
            3 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            4 -> arrayOfNulls<MediaDescriptionCompat>(size)
            5 -> arrayOfNulls<MediaMetadataCompat>(size)
            6 -> arrayOfNulls<RatingCompat>(size)
            7 -> arrayOfNulls<androidx.fragment.app.b_2>(size)
            8 -> arrayOfNulls<androidx.fragment.app.c_2>(size)
            9 -> arrayOfNulls<b0_2>(size)
            10 -> arrayOfNulls<h0_2>(size)
            11 -> arrayOfNulls<l0_2>(size)
            12 -> arrayOfNulls<ActivityResultData>(size)
            13 -> arrayOfNulls<IntentSenderRequest>(size)
            14 -> arrayOfNulls<ViewSavedState>(size)
            15 -> arrayOfNulls<com.google.android.material.datepicker.b_2>(size)
            16 -> arrayOfNulls<com.google.android.material.datepicker.d_2>(size)
            17 -> arrayOfNulls<n_2>(size)
            18 -> arrayOfNulls<PanelSavedState>(size)
            19 -> arrayOfNulls<SheetSavedState>(size)
            20 -> arrayOfNulls<MenuSavedState>(size)
            21 -> arrayOfNulls<SearchBarSavedState>(size)
            22 -> arrayOfNulls<ListSavedState>(size)
            23 -> arrayOfNulls<SpanItem>(size)
            24 -> arrayOfNulls<GridSavedState>(size)
            25 -> arrayOfNulls<ParcelImpl>(size)
            else -> arrayOfNulls<BadgeState>(size)
        } as Array<Any?>
    }
}
