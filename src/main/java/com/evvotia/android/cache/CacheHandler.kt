/*
 * Caches request bodies as files under the app's files directory, in a subfolder named by the
 * R.string.requests resource, with each file named by the MD5 hex of its URL. generateRequestCache
 * writes a body, and getCacheContent reads it back by matching that hash against cached file
 * paths. setCacheDataHandler is the subclass entry point: it parses the cached text with Gson and
 * calls exactly one of the two open callbacks. Every storage call goes through the static
 * MyApplication instance or appContext, so the application object must be set up before any of
 * them runs.
 */
package com.evvotia.android.cache

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.evvotia.android.R
import com.evvotia.android.util.MyApplication
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * T is the class Gson builds from the cached JSON; subclasses get the result by overriding
 * onCachedObject and onCacheIsEmpty.
 */
abstract class CacheHandler<T> {
    /**
     * Exactly one callback fires: onCachedObject when a cache file is found, otherwise
     * onCacheIsEmpty. An empty or unreadable file still counts as found, so "" goes to Gson; a file
     * that is not valid JSON counts as empty.
     */
    fun setCacheDataHandler(url: String?, t: Class<T>) {
        val cache = getCacheContent(url)
        if (null != cache) {
            loadDataFromCache(cache, t)
        } else onCacheIsEmpty()
    }

    private fun loadDataFromCache(cache: String, t: Class<T>) {
        val gson: Gson = Gson()
        // For empty text Gson yields null, which then reaches onCachedObject; only a syntax error
        // is redirected to onCacheIsEmpty.
        val data: T = try {
            gson.fromJson(cache, t)
        } catch (e: JsonSyntaxException) {
            // Returning here keeps onCachedObject from also firing after the empty callback.
            return onCacheIsEmpty()
        }
        onCachedObject(data)
    }

    /**
     * @param cachedObject the object read from the cache
     */

    open fun onCachedObject(cachedObject: Any?) {

    }

    /**
     * Invoke when cache is empty or not exist for any reason.
     */

    open fun onCacheIsEmpty() {

    }

    companion object {
        fun isCacheInvalid(source: Any?, url: String?): Boolean {
            // The source is re-serialized with Gson, so cached text that is equivalent but
            // formatted differently also counts as invalid.
            val sourceJson = Gson().toJson(source)
            val sourceContent: String = md5(sourceJson)
            val cacheContent: String = getCacheContentMd5(url)
            // With no cache file, getCacheContentMd5 gives "", which never equals a 32-character
            // digest, so the result is true.
            return sourceContent != cacheContent
        }


        fun removeLastItems(startIndex: Int, list: ArrayList<*>) {
            // Removing from the end keeps the indices still to be visited stable; with size 5 and
            // startIndex 2, indices 4, 3 and 2 go and two items remain.
            for (i in list.size - 1 downTo startIndex) list.removeAt(i)
        }

        fun generateRequestCache(url: String?, sBody: String?) {
            try {
                val fileName: String = md5(url)
                // Clears any earlier file for this URL before writing a fresh one.
                deleteCacheIfExist(fileName)
                val internalStorageDir = File(MyApplication.instance?.getFilesDir(),
                    getContext()?.getString(R.string.requests))

                if (!internalStorageDir.exists()) {
                    internalStorageDir.mkdirs()
                }
                val cacheObj = File(internalStorageDir, fileName)
                // use closes the writer even if append throws; an IOException is only printed, so
                // callers get no failure signal.
                FileWriter(cacheObj).use { writer ->
                    writer.append(sBody)
                    writer.flush()
                }

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        fun getContext(): Context? {
            return MyApplication.instance?.applicationContext
        }

        fun deleteCacheIfExist(urlMd5: String) {
            // The !! is outside the try, so a null appContext throws instead of being caught.
            val context: Context = MyApplication.appContext!!
            try {
                val internalStorageDir = context.filesDir
                deleteFile(context, internalStorageDir, urlMd5)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Only the urlMd5 argument is used; the cache file is located by substring match, not by the
         * given directory.
         */
        private fun deleteFile(context: Context, fileOrDirectory: File, urlMd5: String) {
            val f = getRequestFile(urlMd5)
            f?.delete()
        }


        fun getCacheContent(url: String?): String? {
            val urlMd5: String = md5(url)
            val cache: File? = getRequestFile(urlMd5)
            return if (cache != null) convertToString(cache) else null
        }

        fun convertToString(file: File): String {
            var content = ""
            val length = file.length()
            // Zero-length files and files too large for an Int-sized buffer both give "".
            if (length < 1 || length > Int.MAX_VALUE) return content
            try {
                FileReader(file).use { reader ->
                    val chars = CharArray(length.toInt())
                    // The buffer is sized by byte count, so a 12-byte file gets a 12-char array
                    // and the string is cut to the chars actually read.
                    val read = reader.read(chars)
                    content = String(chars, 0, read)
                }
            } catch (e: Exception) {
                // a failed read leaves the content empty
            }
            return content
        }

        private fun getRequestFile(urlMd5: String): File? {
            val files = allCacheFiles
            if (files != null) {
                for (i in files.indices) {
                    // Matching is on the whole path string, and the first hit in listFiles order
                    // wins.
                    if (files[i].toString().contains(urlMd5)) {
                        return files[i]
                    }
                }
            }
            return null
        }

        private val allCacheFiles: Array<File>?
            private get() {
                val context: Context = MyApplication.appContext!!
                try {
                    val internalStorageDir = context.filesDir
                    if (internalStorageDir != null && internalStorageDir.isDirectory) {
                        val files = internalStorageDir.listFiles()
                        for (i in files.indices) {
                            if (files[i].name == getContext()?.getString(R.string.requests)
                            ) {
                                return files[i].listFiles()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return null
            }

        fun getUrlMd5(url: String?): String {
            return md5(url)

        }


        /**
         * Yields "" when nothing is cached for the URL.
         */
        fun getCacheContentMd5(url: String?): String {
            return md5(getCacheContent(url))
        }


        /**
         * Null input gives ""; otherwise the result is 32 lowercase hex characters from the
         * string's UTF-8 bytes.
         */
        fun md5(s: String?): String {
            if (s == null) return ""
            try { // Create MD5 Hash
                val digest =
                    MessageDigest.getInstance("MD5")
                digest.update(s.toByteArray())
                val messageDigest = digest.digest()
                // Create Hex String
                val hexString = StringBuilder()
                for (aMessageDigest in messageDigest) {
                    // Masking with 0xFF maps a signed byte to 0..255 before conversion.
                    var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                    // Pads single digits, so the byte 0x0A becomes "0a" rather than "a".
                    while (h.length < 2) h = "0$h"
                    hexString.append(h)
                }
                return hexString.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Deletes each file inside the requests folder but leaves the folder itself.
         */
        fun deleteCache() {
            val files = allCacheFiles
            if (files != null) {
                for (i in files.indices) {
                    if (files[i].exists()) {
                        files[i].delete()
                    }
                }
            }
        }
    }


}
