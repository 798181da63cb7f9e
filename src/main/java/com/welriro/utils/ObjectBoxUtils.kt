package com.welriro.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.welriro.data.MemoItemEntity
import com.welriro.data.MyObjectBoxEx
import com.welriro.data.TodoItemEntity
import com.welriro.data.UserAuth
import io.objectbox.Box
import io.objectbox.BoxStore
import java.io.File
import java.security.MessageDigest
import kotlin.streams.toList

object ObjectBoxUtils {

    /**
     * Once built, the same store is returned for every later call, whatever context is passed.
     */
    private  var store:BoxStore?=null
    private  var todoBox:Box<TodoItemEntity>?=null
    private  var memoBox:Box<MemoItemEntity>?=null
    private  var auth:UserAuth? = null
    // XOR key for the stored auth (placeholder values)
    private val  keyWord= listOf(0, 0, 0, 0, 0, 0)
    fun getStore(context: Context): BoxStore?
    {
        if(store == null)
        {
            try {
                val auth = getAuth(context)
                auth?.let {
                    // Built only when an auth record parses; the directory sits under the app data
                    // dir in app_flutter, one per MD5 of the uid.
                    store = MyObjectBoxEx.builder()
                        .androidContext(context)
                        .directory(File("${context.dataDir}/app_flutter/${md5(auth.uid.toString())}"))
                        .build()
                }
                if(auth ==null)    return null
            }
            catch (ex:Exception)
            {
                // Any failure while reading auth or building the store returns null and leaves
                // store unset, so the next call tries again.
                return null
            }
        }
        // Reached only when store was already set or has just been built.
        return  store!!
    }

     fun getAuth(context:Context?):UserAuth?{
         // Nothing assigns auth, so each call reads the preferences again.
         if(auth!=null)  return  auth
        if(context == null)   return null
        val sharedPreferences: SharedPreferences? = context.getSharedPreferences(
            "FlutterSharedPreferences", Context.MODE_PRIVATE
        )
        // Reads the key flutter.user_auth; a missing key falls back to the default before
        // decoding.
        val userAuth:String =sharedPreferences!!.getString("flutter.user_auth","")!!
        val json = xorBase64Decode(userAuth, keyWord)
        // Returns null when the decoded text doesn't parse as UserAuth.
        return JsonUtils().fromJson<UserAuth>(json)
    }


    fun getTodoBox(context: Context): Box<TodoItemEntity>?
    {
        val store = getStore(context)
        // Only a non-null box is cached; while the store cannot open, each call retries.
        if(todoBox == null)
        todoBox  = store?.boxFor(TodoItemEntity::class.java)
        return todoBox
    }

    fun getMemoBox(context: Context): Box<MemoItemEntity>?
    {
        val store = getStore(context)
        if(memoBox == null)
        memoBox  = store?.boxFor(MemoItemEntity::class.java)
        return memoBox
    }

    inline fun <reified T> getBox(context: Context): Box<T>?
    {
        val store = getStore(context)
        // Not cached: every call asks the store for T's box again.
        return store?.boxFor(T::class.java)
    }

    /*
     *  MD5加密（32位小写）
     */
    fun md5(str: String): String {
        // 生成一个MD5加密计算摘要
        val md = MessageDigest.getInstance("MD5")
        // 计算md5函数
        val result = md.digest(str.toByteArray())
        println("result${result.size}")
        // A 16-byte digest gives 32 hex characters, lowercased from toHex's uppercase output.
        return toHex(result).lowercase()
    }

    /*
     * 转化成16进制的大写字符串
     */
    fun toHex(bytes: ByteArray): String {
        val HEX_DIGITS = "0123456789ABCDEF".toCharArray()
        val ret = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // This parses as (b and 0xF0) ushr 4; the mask drops sign extension, so byte -1 gives
            // 'F', then 'F'.
            ret.append(HEX_DIGITS[b.toInt() and 0xF0 ushr 4])
            ret.append(HEX_DIGITS[b.toInt() and 0x0F])
        }
        return ret.toString()
    }

    private fun xorCode(res:String, keyList:List<Int>):String{
        val list=res.codePoints().toList()
        val  finalList= mutableListOf<Int>()
        for ((i, value) in list.withIndex()) {
            // The key index cycles: with six entries, the seventh code point reuses the first key.
            finalList.add( value xor keyList[i%keyList.size])
        }
        // toByte keeps only the low 8 bits of each result before the bytes are read as UTF-8.
        val byteArray:ByteArray=finalList.map { it.toByte() }.toByteArray()

        return  String(byteArray,Charsets.UTF_8)
    }

    private fun xorBase64Decode(res:String, keyList:List<Int>):String{
        // The Base64 text becomes UTF-8 text first; xorCode then works on its code points, not on
        // raw bytes.
        val byteRes = Base64.decode(res,Base64.DEFAULT )
         return xorCode(String(byteRes,Charsets.UTF_8), keyList)
    }

}
