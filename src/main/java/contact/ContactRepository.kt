/*
 * Reads the device's phone contacts into ContactModel entries, decodes their photos and groups
 * them under index letters. loadContacts builds the flat list; groupByLetter sets each model's
 * letter from its name's pinyin, sorts with ThenByLetterComparator over LetterOrderComparator, and
 * cuts the result into one ContactModelList per letter.
 */
package contact

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import app.compare.compareNullable
import com.jalrotro.richway.wallpaper.callshow.contact.ContactModel
import com.jalrotro.richway.wallpaper.callshow.contact.ContactModelList
import com.xcs.ttwallpaper.R
import pinyin.PinyinConverter
import java.util.Locale
import kotlin.math.abs

object ContactRepository {
    /**
     * Indexes 0 to 4 pick heads 1 to 5; every other value, negatives included, falls to
     * contact_head6.
     */
    fun getHeadRes(streamId: Int) = when (streamId) {
        0 -> R.drawable.contact_head1
        1 -> R.drawable.contact_head2
        2 -> R.drawable.contact_head3
        3 -> R.drawable.contact_head4
        4 -> R.drawable.contact_head5
        else -> R.drawable.contact_head6

    }

    /**
     * Same mapping over the list drawables; e.g. 7 gives contact_list_head6.
     */
    fun getListHeadRes(streamId: Int) = when (streamId) {
        0 -> R.drawable.contact_list_head1
        1 -> R.drawable.contact_list_head2
        2 -> R.drawable.contact_list_head3
        3 -> R.drawable.contact_list_head4
        4 -> R.drawable.contact_list_head5
        else -> R.drawable.contact_list_head6

    }

    fun loadContacts(context: Context): List<ContactModel> {
        val list = mutableListOf<ContactModel>()
        // Any exception while querying or reading rows is swallowed, so the caller gets the rows
        // added before it, possibly an empty list.
        try {
            val projection = arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                "sort_key",
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY
            )
            // Each row of this query is one phone number; no selection or sort order is given.
            val cursor = context.contentResolver?.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                null,
                null,
                null
            )
            // use closes the cursor even when a read throws; a null cursor from a missing resolver
            // yields no rows.
            cursor.use {
                cursor?.run {
                    while (cursor.moveToNext()) {
                        val id =
                            cursor.getLong(
                                abs(
                                    cursor.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone._ID
                                    )
                                )
                            )
                        val name =
                            cursor.getString(
                                abs(
                                    cursor.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                                    )
                                )
                            ).orEmpty()
                        // Spaces are stripped, so "138 0013 8000" is stored as "13800138000".
                        val number =
                            cursor.getString(
                                abs(
                                    cursor.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER
                                    )
                                )
                            ).replace(" ", "")

                        val photoUri = cursor.getString(
                            abs(
                                cursor.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.PHOTO_URI
                                )
                            )
                        ).orEmpty()
                        val lookupKey =
                            cursor.getString(abs(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY)))
                                .orEmpty()
                        list.add(ContactModel(id, lookupKey, name, photo = photoUri, phoneNumber = number))
                    }
                }
            }
        } catch (e: Exception) {
        }
        return list
    }

    fun decodePhoto(context: Context, photo: String): Bitmap? {
        // Blank input, including the empty photo string loadContacts stores, returns null without
        // touching the resolver.
        if (photo.isBlank()) return null
        try {
            val uri = Uri.parse(photo)
            // The descriptor is opened read-only and closed after decoding; a null descriptor or
            // any exception ends in the final null.
            context.contentResolver.openAssetFileDescriptor(uri, "r")?.use {
                return BitmapFactory.decodeFileDescriptor(it.fileDescriptor)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun groupByLetter(sortModel: List<ContactModel>): List<ContactModelList> {
        val pinyin = PinyinConverter.getInstance()
        // Sets each model's letter in place: the uppercased first pinyin character if it is A to
        // Z, else "#", so pinyin starting "zhang" gives "Z" and pinyin starting with a digit gives
        // "#". The stable sort puts A to Z first and "#" last, keeping input order within a
        // letter.
        val sortContact =
            sortModel.map { o ->
                o.letter = pinyin.toPinyin(o.name)
                    .take(1).uppercase(Locale.getDefault())
                    .let { if (Regex("[A-Z]").matches(it)) it else "#" }
                o
            }.sortedWith(ThenByLetterComparator(LetterOrderComparator()))
        val contactList: MutableList<ContactModelList> = mutableListOf()
        // Seeding with the first contact's letter keeps the loop from closing an empty group
        // before the first contact.
        var current = sortContact.firstOrNull()?.letter.orEmpty()
        var currentContactModelList: MutableList<ContactModel> = mutableListOf()
        for (contact in sortContact) {
            // The list is sorted, so each letter's contacts are contiguous and a change of letter
            // closes the previous group.
            if (current != contact.letter) {
                contactList.add(ContactModelList(current, currentContactModelList))
                current = contact.letter
                currentContactModelList = mutableListOf()
            }
            currentContactModelList.add(contact)
        }
        // Closes the last group; with empty input this still adds one group with an empty letter
        // and no contacts.
        contactList.add(ContactModelList(current, currentContactModelList))
        return contactList
    }

    /**
     * "@" and "#" rank 2 and any other letter 1, so letter groups sort ahead of symbol groups;
     * equal ranks return 0 for the next comparator.
     */
    class LetterOrderComparator : Comparator<ContactModel> {
        override fun compare(o1: ContactModel, o2: ContactModel): Int {
            val type1 = if (o1.letter == "@" || o1.letter == "#") 2 else 1
            val type2 = if (o2.letter == "@" || o2.letter == "#") 2 else 1
            return type1.compareTo(type2)
        }
    }

    class ThenByLetterComparator(private val comparator: Comparator<ContactModel>) :
        Comparator<ContactModel> {
        /**
         * Falls back to plain String order only when the wrapped comparator ties, so "A" precedes
         * "B" and two "#" compare equal.
         */
        override fun compare(o1: ContactModel, o2: ContactModel): Int {
            val enumCmp = comparator.compare(o1, o2)
            return if (enumCmp != 0) enumCmp else o1.letter.compareTo(o2.letter)
        }
    }
}
