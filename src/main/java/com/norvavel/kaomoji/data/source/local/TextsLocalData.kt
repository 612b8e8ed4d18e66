/*
 * Stores and reads kaomoji texts, tags and a TableRireki usage log in SQLite through SqlBrite, and
 * builds a sorted emoji list from asset files. Reads return Observables from createQuery, and the
 * Func1 fields built in init map each cursor row; queries ending in first() emit once, the others
 * re-emit whenever a watched table changes. Tag id 0 has no row in TableTag: getAllTags and
 * getUsedTags prepend it as a fixed label, and getTextsForMain, getItemWithFirstText and
 * deleteText send id 0 to TableRireki and every other id to TableKaomoji joined with TableTag.
 * Writes stamp an access time, and trimming keeps at most MAX_RECORD_A_TAG rows per tag and in
 * TableRireki, newest access first. updateDataFromResourceIfNeeded seeds tags and texts from the
 * "data" assets only when TableTag is still empty.
 */
package com.norvavel.kaomoji.data.source.local

import android.content.ContentValues
import android.content.Context
import android.content.res.AssetManager
import android.database.Cursor
import android.database.DatabaseUtils
import android.provider.UserDictionary
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.squareup.sqlbrite.BriteDatabase
import com.norvavel.kaomoji.data.model.Contents
import com.norvavel.kaomoji.data.model.Item
import com.norvavel.kaomoji.data.model.Tag
import com.norvavel.kaomoji.data.source.TextsData
import com.norvavel.kaomoji.util.PrefUtils
import com.norvavel.kaomoji.util.TimestampUtils
import com.norvavel.kaomoji.util.schedulers.BaseSchedulerProvider
import com.norvavel.kaomoji.util.toFlag
import com.norvavel.kaomoji.util.getVersionCode
import rx.functions.Func1
import java.io.IOException
import java.util.Locale

/**
 * The constructor is private, so instances come only from getInstance in the companion object.
 */
class TextsLocalData private constructor(
        private val context: Context,
        private val provider: BaseSchedulerProvider) : TextsData.LocalDataSource {

    private val assetManager: AssetManager
    private val dbHelper: TextsDbHelper
    /**
     * Every query and most writes go through this wrapper, so createQuery observers see changes
     * made by the methods here.
     */
    private val database: BriteDatabase

    // Convenience Function
    private val functionId: Func1<Cursor, Int>
    private val functionTag: Func1<Cursor, Tag>
    private val functionMoji: Func1<Cursor, String>
    private val functionItemRireki: Func1<Cursor, Item>
    private val functionItemKaomoji: Func1<Cursor, Item>
    /**
     * Maps one TableTag row to a two-entry map keyed by the tag and access column names, with both
     * values read as strings.
     */
    private val functionArrayMapTag: Func1<Cursor, androidx.collection.ArrayMap<String, String>>

    init {
        assetManager = context.resources.assets
        dbHelper = TextsDbHelper.getInstance(context)
        // Wrapping the helper with provider.io() makes SqlBrite run queries and deliver their
        // emissions on that scheduler.
        database = com.squareup.sqlbrite.SqlBrite.Builder()
                .build()
                .wrapDatabaseHelper(dbHelper, provider.io())
        database.setLoggingEnabled(false)

        functionId = object : Func1<Cursor, Int> {
            override fun call(cursor: Cursor): Int {
                return cursorToInt(cursor, TableTag.COLUMN_ID)
            }
        }

        functionTag = object : Func1<Cursor, Tag> {
            override fun call(cursor: Cursor): Tag {
                val id = cursorToInt(cursor, TableTag.COLUMN_ID)
                val tag = cursorToString(cursor, TableTag.COLUMN_TAG)
                return Tag(id, tag)
            }
        }

        functionMoji = object : Func1<Cursor, String> {
            override fun call(cursor: Cursor): String {
                return cursorToString(cursor, TableKaomoji.COLUMN_MOJI)
            }
        }

        functionItemRireki = object : Func1<Cursor, Item> {
            override fun call(cursor: Cursor): Item {
                val moji = cursorToString(cursor, TableRireki.COLUMN_MOJI)
                val tag = cursorToString(cursor, TableTag.COLUMN_TAG)
                return Item(moji, tag)
            }
        }

        functionItemKaomoji = object : Func1<Cursor, Item> {
            override fun call(cursor: Cursor): Item {
                val moji = cursorToString(cursor, TableKaomoji.COLUMN_MOJI)
                val tag = cursorToString(cursor, TableTag.COLUMN_TAG)
                return Item(moji, tag)
            }
        }

        functionArrayMapTag = object : Func1<Cursor, androidx.collection.ArrayMap<String, String>> {
            override fun call(cursor: Cursor): androidx.collection.ArrayMap<String, String> {
                // Builds a new map for every row, so the list emitted by mapToList never shares
                // map instances between rows.
                val arrayMap = androidx.collection.ArrayMap<String, String>()
                // TAG
                arrayMap.put(TableTag.COLUMN_TAG, cursorToString(cursor, TableTag.COLUMN_TAG))
                // ACCESS
                arrayMap.put(TableTag.COLUMN_ACCESS, cursorToString(cursor, TableTag.COLUMN_ACCESS))
                return arrayMap
            }
        }
    }

    private fun cursorToInt(cursor: Cursor, column: String): Int {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column))
    }

    /**
     * A SQL NULL becomes "", so LEFT JOIN rows with no matching tag still produce an Item with an
     * empty tag instead of null.
     */
    private fun cursorToString(cursor: Cursor, column: String): String {
        return cursor.getString(cursor.getColumnIndexOrThrow(column)) ?: ""
    }

    /**
     * Deletes the rows of one tag that fall outside its MAX_RECORD_A_TAG newest by access. The tag
     * id is bound twice, once for the outer filter and once inside the subquery. For example, with
     * 1003 rows in tag 2, the 3 with the lowest access values are removed.
     */
    private fun deleteOver(tagId: Int) {
        val table = TableKaomoji
        val deleteWhere = String.format("%s = ? AND %s NOT IN (SELECT %s FROM %s WHERE %s = ? ORDER BY %s DESC LIMIT %s)",
                table.COLUMN_TAG_ID,
                table.COLUMN_ID,
                table.COLUMN_ID,
                table.TABLE_NAME,
                table.COLUMN_TAG_ID,
                table.COLUMN_ACCESS,
                MAX_RECORD_A_TAG)
        database.delete(table.TABLE_NAME, deleteWhere, tagId.toString(), tagId.toString())
    }

    /**
     * Lists every TableRireki text, newest access first, together with the tag of the matching
     * TableKaomoji row when one exists.
     */
    private fun getTextsHistory(): rx.Observable<List<Item>> {
        val tableRireki = TableRireki
        val tableTag = TableTag
        val tableKaomoji = TableKaomoji

        val columns = arrayOf(tableRireki.TABLE_NAME + "." + tableRireki.COLUMN_MOJI, tableTag.TABLE_NAME + "." + tableTag.COLUMN_TAG)

        // The LEFT JOINs keep TableRireki rows that have no TableKaomoji match, and GROUP BY the
        // text collapses duplicate matches, so each TableRireki text appears once. TableKaomoji
        // access only breaks ties between equal TableRireki access values.
        val sql = String.format(
                "SELECT %s FROM %s LEFT JOIN %s ON (%s.%s = %s.%s) LEFT JOIN %s ON (%s.%s = %s.%s) GROUP BY %s.%s ORDER BY %s.%s DESC, %s.%s DESC",
                TextUtils.join(",", columns)
                , tableRireki.TABLE_NAME
                , tableKaomoji.TABLE_NAME
                , tableRireki.TABLE_NAME, tableRireki.COLUMN_MOJI, tableKaomoji.TABLE_NAME, tableKaomoji.COLUMN_MOJI
                , tableTag.TABLE_NAME
                , tableKaomoji.TABLE_NAME, tableKaomoji.COLUMN_TAG_ID, tableTag.TABLE_NAME, tableTag.COLUMN_ID
                , tableRireki.TABLE_NAME, tableRireki.COLUMN_MOJI
                , tableRireki.TABLE_NAME, tableRireki.COLUMN_ACCESS
                , tableKaomoji.TABLE_NAME, tableKaomoji.COLUMN_ACCESS
        )

        // All three tables are listed, so a change to any of them re-runs the query.
        return database.createQuery(
                listOf(tableRireki.TABLE_NAME, tableTag.TABLE_NAME, tableKaomoji.TABLE_NAME),
                sql).mapToList(functionItemRireki)
    }

    /**
     * Lists the texts of one tag with that tag's name, newest access first, and keeps emitting as
     * TableKaomoji changes.
     */
    private fun getTextsKaomoji(tagId: Int): rx.Observable<List<Item>> {
        val tableKaomoji = TableKaomoji
        val tableTag = TableTag

        val columns = arrayOf(tableKaomoji.TABLE_NAME + "." + tableKaomoji.COLUMN_MOJI, tableTag.TABLE_NAME + "." + tableTag.COLUMN_TAG)

        val tables = arrayOf(tableKaomoji.TABLE_NAME, tableTag.TABLE_NAME)

        // Where
        val whereKaomoji = tableKaomoji.TABLE_NAME + "." + tableKaomoji.COLUMN_TAG_ID
        // Where
        val whereTagId = tableTag.TABLE_NAME + "." + tableTag.COLUMN_ID
        // Order
        val orderAccess = tableKaomoji.TABLE_NAME + "." + tableKaomoji.COLUMN_ACCESS
        // Joins the two tables in the WHERE clause. The tag id is the single bound argument, and
        // it is compared against TableKaomoji's tag id column.
        val sql = String.format(
                "SELECT %s FROM %s WHERE %s = ? AND %s = %s ORDER BY %s DESC", TextUtils.join(",", columns), TextUtils.join(",", tables), whereKaomoji, whereTagId, whereKaomoji, orderAccess)
        return database.createQuery(tableKaomoji.TABLE_NAME, sql, tagId.toString()).mapToList(functionItemKaomoji)
    }

    /**
     * Returns up to nine texts for a tag given by name, not by id.
     */
    override fun getTextsForCategory(tag: String): rx.Observable<List<String>> {
        val tableKaomoji = TableKaomoji
        val tableTag = TableTag
        val sql = String.format(
                "SELECT %s.%s FROM %s, %s WHERE %s.%s = ?  AND %s.%s = %s.%s  ORDER BY %s.%s DESC, %s.%s LIMIT 9",
                tableKaomoji.TABLE_NAME, tableKaomoji.COLUMN_MOJI,
                tableKaomoji.TABLE_NAME, tableTag.TABLE_NAME,
                tableTag.TABLE_NAME, tableTag.COLUMN_TAG,
                tableKaomoji.TABLE_NAME, tableKaomoji.COLUMN_TAG_ID, tableTag.TABLE_NAME, tableTag.COLUMN_ID,
                tableKaomoji.TABLE_NAME, tableKaomoji.COLUMN_ACCESS,
                tableKaomoji.TABLE_NAME, tableKaomoji.COLUMN_ID)
        // The query watches TableTag only, and first() completes the Observable after one list, so
        // later changes are not delivered.
        return database.createQuery(tableTag.TABLE_NAME, sql, tag).mapToList(functionMoji).first()

    }

    override fun getAutoClose(): Boolean {
        return PrefUtils.getAutoClose(context)
    }

    override fun getColumnSize(): Int {
        return PrefUtils.getColumnSize(context)
    }

    override fun rotateColumnSize() {
        PrefUtils.rotateColumnSize(context)
    }

    /**
     * Looks up the tag name of the most recently accessed TableKaomoji row whose text equals text,
     * and emits Item(text, tag) once. When no row matches, the tag is "".
     */
    override fun getItemWithFirstTag(text: String): rx.Observable<Item> {
        val tableTag = TableTag
        val tableKaomoji = TableKaomoji

        val sql = String.format(
                "SELECT %s.%s FROM %s, %s WHERE %s.%s = ? AND %s.%s = %s.%s ORDER BY %s.%s DESC LIMIT 1",
                tableTag.TABLE_NAME, tableTag.COLUMN_TAG, tableKaomoji.TABLE_NAME, tableTag.TABLE_NAME, tableKaomoji.TABLE_NAME, tableKaomoji.COLUMN_MOJI, tableKaomoji.TABLE_NAME, tableKaomoji.COLUMN_TAG_ID, tableTag.TABLE_NAME, tableTag.COLUMN_ID, tableKaomoji.TABLE_NAME, tableKaomoji.COLUMN_ACCESS)
        // mapToOneOrDefault emits the default "" when the query returns no row, so map always
        // receives a string.
        return database.createQuery(TableRireki.TABLE_NAME, sql, text).mapToOneOrDefault(
                object : Func1<Cursor, String> {
                    override fun call(cursor: Cursor): String {
                        return cursorToString(cursor, TableTag.COLUMN_TAG)
                    }
                },
                ""
        ).map(
                object : Func1<String, Item> {
                    override fun call(tag: String): Item {
                        return Item(text, tag)
                    }
                }
        ).first()
    }

    /**
     * Returns one short text for the given tag. Id 0 reads TableRireki and any other id reads
     * TableKaomoji. Both branches emit a "?" placeholder when nothing qualifies.
     */
    override fun getItemWithFirstText(tagId: Int): rx.Observable<Item> {
        var sql: String

        if (tagId == 0) {
            // History

            val tableRireki = TableRireki

            // Only texts shorter than 10 characters count. For example, a 12-character text is
            // skipped even if it was used last.
            sql = String.format(
                    " SELECT %s FROM %s " +
                            " WHERE LENGTH(%s) < 10 " +
                            " ORDER BY %s DESC LIMIT 1",
                    tableRireki.COLUMN_MOJI, tableRireki.TABLE_NAME,
                    tableRireki.COLUMN_MOJI,
                    tableRireki.COLUMN_ACCESS)

            // Falls back to Item("?", label) when TableRireki is empty or holds no short text, and
            // first() emits once.
            return database.createQuery(tableRireki.TABLE_NAME, sql).mapToOneOrDefault(
                    object : Func1<Cursor, Item> {
                        override fun call(cursor: Cursor): Item {
                            val moji = cursorToString(cursor, TableRireki.COLUMN_MOJI)
                            return Item(moji, "りれき")
                        }
                    },
                    Item("?", "りれき")
            ).first()

        } else {
            // Else Tags
            val tableKaomoji = TableKaomoji
            val tableTag = TableTag

            // Applies the same 10-character limit, then picks the tag's newest qualifying text
            // together with its tag name.
            sql = String.format(
                    " SELECT %s.%s, %s.%s FROM %s, %s " +
                            " WHERE %s.%s = ? " +
                            " AND LENGTH(%s.%s) < 10 " +
                            " AND %s.%s = %s.%s " +
                            " ORDER BY %s.%s DESC LIMIT 1",
                    tableKaomoji.TABLE_NAME, tableKaomoji.COLUMN_MOJI, tableTag.TABLE_NAME, tableTag.COLUMN_TAG, tableKaomoji.TABLE_NAME, tableTag.TABLE_NAME,
                    tableKaomoji.TABLE_NAME, tableKaomoji.COLUMN_TAG_ID,
                    tableKaomoji.TABLE_NAME, tableKaomoji.COLUMN_MOJI,
                    tableKaomoji.TABLE_NAME, tableKaomoji.COLUMN_TAG_ID, tableTag.TABLE_NAME, tableTag.COLUMN_ID,
                    tableKaomoji.TABLE_NAME, tableKaomoji.COLUMN_ACCESS)

            // functionItemKaomoji works here because the query selects exactly the moji and tag
            // columns that it reads.
            return database.createQuery(tableKaomoji.TABLE_NAME, sql, tagId.toString()).mapToOneOrDefault(
                    functionItemKaomoji,
                    Item("?", "?")
            ).first()
        }
    }

    /**
     * Emits every TableTag row as a tag-and-access map in id order, and re-emits on TableTag
     * changes.
     */
    override fun getTagsForCategory(): rx.Observable<List<androidx.collection.ArrayMap<String, String>>> {
        val tableTag = TableTag

        // SELECT TAG, ACCESS FROM TAG ORDER BY ID
        val sql = String.format(
                "SELECT %s, %s FROM %s ORDER BY %s ASC",
                tableTag.COLUMN_TAG, tableTag.COLUMN_ACCESS,
                tableTag.TABLE_NAME,
                tableTag.COLUMN_ID)

        return database.createQuery(tableTag.TABLE_NAME, sql).mapToList(functionArrayMapTag)
    }

    /**
     * Id 0 selects the TableRireki list, and any other id selects that tag's TableKaomoji list.
     */
    override fun getTextsForMain(tagId: Int): rx.Observable<List<Item>> {
        return if (tagId == 0) getTextsHistory() else getTextsKaomoji(tagId)
    }

    /**
     * Unlike getAllTags, this query keeps emitting on TableTag changes and skips tags whose access
     * is 0 or less. updateTag writes 0 when a tag is marked not accessed.
     */
    override fun getUsedTags(): rx.Observable<List<Tag>> {
        timber.log.Timber.d("local getUsedTag()")

        val tableTag = TableTag

        // Used Tag 1-
        val columns = arrayOf(tableTag.COLUMN_ID, tableTag.COLUMN_TAG)

        val sql = String.format(
                "SELECT %s FROM %s WHERE %s > 0 ORDER BY %s",
                TextUtils.join(",", columns),
                tableTag.TABLE_NAME,
                tableTag.COLUMN_ACCESS,
                tableTag.COLUMN_ID)

        // Each emitted list gets Tag(0, label) inserted at index 0, so consumers always see id 0
        // first, even when no tag has been used.
        return database.createQuery(tableTag.TABLE_NAME, sql)
                .mapToList(functionTag).map(
                        object : Func1<MutableList<Tag>, List<Tag>> {
                            override fun call(tags: MutableList<Tag>): List<Tag> {
                                tags.add(0, Tag(0, "りれき"))
                                return tags
                            }
                        })
    }

    /**
     * Reads the emoji JSON asset, combines it with generated and file-based emoji sets, and emits
     * each distinct emoji as a separate item in sorted order.
     */
    override fun loadEmojis(): rx.Observable<String> {
        val data = context.assets.open(EMOJI_DATA).bufferedReader().use {
            it.readText()
        }.let {
            // convert json to objects & get emojis
            Gson().fromJson(it, Contents::class.java).data
        }

        // Collecting into a set removes duplicates across the sources, such as a flag produced by
        // several locales. sorted() then orders the strings by their natural String order.
        val allEmojis = mutableSetOf<String>().apply {
            addAll(zwjEmojis())
            addAll(coloredSkinEmojis(data))
            addAll(countryFlagsEmojis())
            addAll(data)
            addAll(notoEmojis())
        }.sorted()

        return rx.Observable.from(allEmojis)
    }

    /**
     * Make `String` List which is colored by skin tone
     *
     * @param emojis Raw Emoji List
     *
     * A078F # skin tone-1 # 1F3FB
     * A078G # skin tone-2 # 1F3FC
     * A078H # skin tone-3 # 1F3FD
     * A078J # skin tone-4 # 1F3FE
     * A078K # skin tone-5 # 1F3FF
     *
     * U+1F466
     * -> U+1F466,U+1F3FB, U+1F466,U+1F3FC, U+1F466,U+1F3FD,U+1F466,U+1F3FE, U+1F466,U+1F3FF
     */
    private fun coloredSkinEmojis(emojis: List<String>): List<String> {
        // Produces five variants per input emoji, one for each code point from 0x1F3FB to 0x1F3FF,
        // so 10 input emojis give 50 strings. The unmodified emoji is not included here.
        val coloredEmojis = mutableListOf<String>()
        for (emoji in emojis) {
            for (i in 0x1F3FB..0x1F3FF) {
                coloredEmojis.add(emoji + String(Character.toChars(i)))
            }
        }
        return coloredEmojis
    }

    /**
     * Make country flag emoji List from the countries of the available locales
     */
    private fun countryFlagsEmojis(): List<String> {
        // Only locales with a non-empty country code are used, so language-only locales produce no
        // flag.
        val availableLocales = Locale.getAvailableLocales()
        val filteredLocales = availableLocales.filter { it.country.isNotEmpty() }

        val rawEmojis = filteredLocales.map {
            val iso = it.country
            iso.toFlag()
        }

        // Any country code that toFlag turns into an empty string is dropped.
        return rawEmojis.filter { it.isNotEmpty() }
    }

    /**
     * Make list from emoji/noto.txt
     *
     * Each line holds hex code points separated by a space.
     *
     * _before
     * 1F600 FE0F
     *
     * _after
     * U+1F600,U+FE0F
     */
    private fun notoEmojis(): List<String> {
        // Read in full from the asset. An IOException from open is not caught here.
        val text = context.assets.open("emoji/noto.txt").bufferedReader().use { it.readText() }

        // Blank lines are dropped, and uppercasing does not change hex parsing.
        val emojis = text.split("\n").map { it.trim().uppercase() }.filter { it.isNotEmpty() }
        // Each space-separated token is parsed as hex and turned into its UTF-16 chars, and the
        // results are concatenated. Two spaces in a row yield an empty token, which
        // Integer.parseInt rejects with NumberFormatException.
        val onlyRawEmojis = emojis.map { it.split(" ").joinToString("") { String(Character.toChars(Integer.parseInt(it, 16))) } }
        return onlyRawEmojis
    }

    /**
     * ZeroWidthJoiners Emojis (ZWJ)
     *
     * @return Only emoji strings separated by a space, ignoring the rest. If comment(#) is included, delete it.
     * e.g. _before
     * 1F464 200D 1F464     ; fully-qualified     # 👤 bust in silhouette
     *
     * e.g. _after
     * U+1F464,U+200D,U+1F464
     */
    private fun zwjEmojis(): List<String> {
        val text = context.assets.open("emoji/zwj.txt").bufferedReader().use { it.readText() }

        // Keeps only the text before the first ';', so "1F464 200D 1F464     ; fully-qualified #
        // ..." becomes "1F464 200D 1F464". A line with no ';' is kept whole.
        val emojis = text.split("\n").map { it.trim().split(";")[0].trim() }
        // The same hex-to-chars conversion as in notoEmojis, applied after blank lines are
        // removed.
        val onlyRawEmojis = emojis.filter { it.isNotEmpty() }.map { it.split(" ").joinToString("") { String(Character.toChars(Integer.parseInt(it, 16))) } }

        return onlyRawEmojis
    }

    private fun isUpdateUser(): Boolean {
        return PrefUtils.getDataVersionCode(context) < getVersionCode()
    }

    /**
     * Blocks on getAllTags. It imports only when the list holds just the prepended id-0 entry,
     * meaning TableTag has no rows, and otherwise emits FALSE without touching the database.
     */
    override fun updateDataFromResourceIfNeeded(): rx.Observable<Boolean> {

        // Already insert
        val tagList = getAllTags()
                .toBlocking()
                .single().map {
                    // component2 of each Tag is its tag text, so tagList holds names with the id-0
                    // label at index 0.
                    it.component2()
                }

        // Any stored tag makes the size at least 2, so an import runs only once unless clearData
        // empties TableTag.
        if (tagList.size != 1) {
            return rx.Observable.just(java.lang.Boolean.FALSE)
        }

        // アップデート数
        var updateCount = 0

        // Resets the stored position to 1 before the import writes new tags.
        PrefUtils.setCurrentPosition(context, 1)

        try {
            // Import Data
            val fileNameList = mutableListOf(*assetManager.list("data")!!).apply {
                // Asset names sort by their number, so "10.json" comes after "2.json". A name
                // without a numeric stem throws NumberFormatException, which the IOException catch
                // does not handle.
                sortWith(Comparator { d1, d2 ->
                    val i1 = Integer.parseInt(d1.replace(".json", ""))
                    val i2 = Integer.parseInt(d2.replace(".json", ""))
                    i1.compareTo(i2)
                })
            }
            // Each file is expected to be a JSON object with a "tag" string and a "data" string
            // array.
            for (fileName in fileNameList) {
                val inputStream = assetManager.open("data/" + fileName)
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                val parser = JsonParser()
                // The whole file is read into a buffer sized by available() and decoded as UTF-8.
                val json = parser.parse(String(buffer, com.google.common.base.Charsets.UTF_8)).getAsJsonObject()

                // "tag"
                val tag = json.get("tag").getAsString()


                // "data"
                val gson = Gson()
                val data: List<String> = gson.fromJson(json.get("data").getAsJsonArray(), object : com.google.gson.reflect.TypeToken<List<String>>() {

                }.type)

                val position: Int
                // tagList holds only the id-0 label here, so a new tag gets id 1 plus the number
                // of tags added so far. For example, three files with distinct tags get ids 1, 2
                // and 3.
                if (tagList.indexOf(tag) >= 0) {
                    // 更新
                    position = tagList.indexOf(tag)
                    timber.log.Timber.d("import data : update data: %s", tag)
                } else {
                    // 追加
                    position = tagList.size + updateCount
                    // The tag row must exist before bulkInsertAndDelete writes texts that point to
                    // its id.
                    addTag(tag, position)
                    timber.log.Timber.d("import data : add tag and data : %s", tag)
                    updateCount++
                }

                // Stores up to MAX_RECORD_A_TAG texts under the chosen id, then trims that tag.
                bulkInsertAndDelete(data, position)
            }
        } catch (e: IOException) {
            // An IOException stops the loop, and the files already processed stay imported. The
            // data version code is still saved and TRUE is emitted.
            e.printStackTrace()
        }

        // Update DataVersionCode
        PrefUtils.setDataVersionCode(context, getVersionCode())

        // TRUE means the import path ran, even if it stopped early.
        return rx.Observable.just(java.lang.Boolean.TRUE)
    }

    /**
     * Only TableTag and TableKaomoji rows are removed, and TableRireki rows stay. After this,
     * updateDataFromResourceIfNeeded will import again.
     */
    override fun clearData() {
        database.delete(TableTag.TABLE_NAME, null)
        database.delete(TableKaomoji.TABLE_NAME, null)
    }

    /**
     * Inserts a tag row with an explicit id and the current time as its access value.
     */
    override fun addTag(tag: String, tagId: Int) {
        val time = TimestampUtils.timestamp()
        val values = ContentValues()
        val table = TableTag
        values.put(table.COLUMN_ID, tagId)
        values.put(table.COLUMN_TAG, tag)
        values.put(table.COLUMN_ACCESS, time)
        database.insert(table.TABLE_NAME, values)
    }

    override fun insertDic(text: String, tag: String) {

        // 辞書テーブルからデータを取得
        val resolver = context.contentResolver
        val cursor = resolver.query(
                UserDictionary.Words.CONTENT_URI,
                arrayOf(UserDictionary.Words._ID, UserDictionary.Words.WORD, UserDictionary.Words.SHORTCUT),
                null,
                null, null)

        DatabaseUtils.dumpCursor(cursor)
        cursor?.close()
    }

    /**
     * A tag marked accessed gets the current time, and otherwise 0, which hides it from
     * getUsedTags.
     */
    override fun updateTag(tagId: Int, isAccessed: Boolean) {
        val values = ContentValues()
        val table = TableTag
        values.put(table.COLUMN_ACCESS, if (isAccessed) TimestampUtils.timestamp() else 0)
        val whereTag = String.format("%s = ?", table.COLUMN_ID)
        database.update(table.TABLE_NAME, values, whereTag, tagId.toString())
    }

    /**
     * Records a use of text: it always updates TableRireki, and it updates TableKaomoji only for a
     * positive tag id.
     */
    override fun updateText(text: String, tagId: Int) {
        updateHistory(text)
        updateKaomoji(text, tagId)
    }

    /**
     * Refreshes the access time of an existing TableRireki text, or inserts it when it is missing.
     */
    private fun updateHistory(text: String) {
        val time = TimestampUtils.timestamp()
        val table = TableRireki

        // アップデート
        val values = ContentValues()
        values.put(table.COLUMN_ACCESS, time)
        // Where
        val whereMoji = table.COLUMN_MOJI + " = ?"
        val updateCount = database.update(table.TABLE_NAME, values, whereMoji, text)
        // update returns the number of rows changed, so 0 means the text is not yet in
        // TableRireki.
        if (updateCount < 1) {
            // Insert
            val insertValues = ContentValues()
            insertValues.put(table.COLUMN_MOJI, text)
            insertValues.put(table.COLUMN_ACCESS, time)
            database.insert(table.TABLE_NAME, insertValues)

            // Keeps the MAX_RECORD_A_TAG newest history rows.
            database.delete(table.TABLE_NAME, String.format("%s NOT IN (SELECT %s FROM %s ORDER BY %s DESC LIMIT %s)",
                    table.COLUMN_ID, table.COLUMN_ID, table.TABLE_NAME, table.COLUMN_ACCESS, MAX_RECORD_A_TAG))
        }
    }

    /**
     * Moves text to tagId with a fresh access time. Ids of 0 or less leave TableKaomoji untouched.
     */
    private fun updateKaomoji(moji: String, tagId: Int) {
        if (tagId <= 0) {
            return
        }

        // 一旦削除
        val kaomoji = TableKaomoji
        val deleteWhere = String.format("%s = ?", kaomoji.COLUMN_MOJI)
        // The delete matches on text alone, so the text is removed from every tag before it is
        // added to tagId. Each text therefore ends up under one tag.
        database.delete(kaomoji.TABLE_NAME, deleteWhere, moji)
        // 追加
        val time = TimestampUtils.timestamp()
        val values = ContentValues()

        values.put(kaomoji.COLUMN_MOJI, moji)
        values.put(kaomoji.COLUMN_TAG_ID, tagId)
        values.put(kaomoji.COLUMN_ACCESS, time)

        // The new row has the newest access time, so deleteOver keeps it and trims the oldest rows
        // of tagId.
        database.insert(kaomoji.TABLE_NAME, values)


        // Delete Over
        deleteOver(tagId)
    }

    /**
     * Emits every TableKaomoji text once, newest access first.
     */
    override fun getAllTexts(): rx.Observable<List<String>> {
        val table = TableKaomoji
        val sql = String.format(
                "SELECT %s FROM %s ORDER BY %S DESC",
                table.COLUMN_MOJI, table.TABLE_NAME, table.COLUMN_ACCESS)
        return database.createQuery(table.TABLE_NAME, sql).mapToList(functionMoji).first()
    }

    /**
     * Writes texts in one transaction, with access values that count down so earlier items sort
     * first. Only the first MAX_RECORD_A_TAG texts are written.
     */
    override fun bulkInsertAndDelete(texts: List<String>, tagId: Int) {
        // For example, 1500 texts write 1000 rows, and 20 texts write 20.
        val maxCount = Math.min(MAX_RECORD_A_TAG, texts.size)
        // The base is set below the current timestamp, so imported rows sort under texts stamped
        // afterwards by updateKaomoji at the current time.
        val now = TimestampUtils.timestamp() - 864000 // 10日前を基準

        // These inserts use the helper's database directly instead of the BriteDatabase wrapper.
        val db = dbHelper.writableDatabase
        // 操作データベースのトランザクションを開始
        db.beginTransaction()

        // データ登録
        val table = TableKaomoji
        val insertSql = String.format("INSERT OR REPLACE INTO %s (%s, %s, %s) VALUES (?, ?, ?)",
                table.TABLE_NAME, table.COLUMN_MOJI, table.COLUMN_TAG_ID, table.COLUMN_ACCESS)
        val statement = db.compileStatement(insertSql)

        try {
            // 1000件まで
            for (i in 0 until maxCount) {
                val moji = texts[i]
                statement.bindString(1, moji)
                statement.bindLong(2, tagId.toLong())
                // With a base B, item 0 gets B-50, item 1 gets B-51 and so on. In DESC order by
                // access, the file's order is preserved.
                statement.bindString(3, (now - MARK_RECORD - i).toString())
                statement.executeInsert()
            }
            // Without this call, endTransaction rolls back every insert in the batch.
            db.setTransactionSuccessful()
        } finally {
            statement.close()
            // endTransaction runs in finally, so a failed insert still ends the transaction. The
            // tag is then trimmed by deleteOver.
            db.endTransaction()
        }

        // 超過分を削除 (tagId)
        deleteOver(tagId)
    }

    /**
     * Emits TableTag rows in id order, with Tag(0, label) at index 0. first() makes it a single
     * emission, which updateDataFromResourceIfNeeded relies on when it blocks.
     */
    override fun getAllTags(): rx.Observable<List<Tag>> {
        val table = TableTag
        val sql = String.format("SELECT %s, %s FROM %s ORDER BY %s ASC",
                table.COLUMN_ID, table.COLUMN_TAG,
                table.TABLE_NAME, table.COLUMN_ID)
        return database.createQuery(table.TABLE_NAME, sql)
                .mapToList(functionTag)
                .map(object : Func1<MutableList<Tag>, List<Tag>> {
                    override fun call(tags: MutableList<Tag>): List<Tag> {
                        tags.add(0, Tag(0, "りれき"))
                        return tags
                    }
                }).first()
    }

    /**
     * Id 0 removes the text from TableRireki. Any other id removes it only from that tag in
     * TableKaomoji.
     */
    override fun deleteText(text: String, tagId: Int) {
        if (tagId == 0) {
            // Delete from history
            val table = TableRireki
            val deleteWhere = table.COLUMN_MOJI + " = ?"
            database.delete(table.TABLE_NAME, deleteWhere, text)
        } else {
            // Delete from Tag
            val table = TableKaomoji
            val deleteWhere = String.format("%s = ? AND %s = ?", table.COLUMN_MOJI, table.COLUMN_TAG_ID)
            database.delete(table.TABLE_NAME, deleteWhere, text, tagId.toString())
        }

    }

    companion object {

        /**
         * Offset subtracted from the import base in bulkInsertAndDelete before the per-item
         * countdown.
         */
        private val MARK_RECORD = 50
        /**
         * Row cap applied per tag by deleteOver and bulkInsertAndDelete, and to TableRireki by
         * updateHistory.
         */
        private val MAX_RECORD_A_TAG = 1000
        private val EMOJI_DATA = "emoji/2018-05-02.json"

        /**
         * Holds the single instance returned by getInstance until destroyInstance clears it.
         */
        private var instance: TextsLocalData? = null
        @JvmStatic
        fun getInstance(context: Context, provider: BaseSchedulerProvider): TextsLocalData {
            // Creates the instance on the first call. Later calls return it and ignore their
            // arguments.
            if (instance == null) {
                synchronized(TextsLocalData::class.java) { instance = TextsLocalData(context, provider) }
            }
            return instance!!
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }
}
