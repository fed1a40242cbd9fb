/*
 * Writes and reads simple values in the private "payInfo" SharedPreferences file. The type is
 * picked by the value's runtime class when writing and by a type-name string when reading.
 */
package com.welretia.channel.huawei.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    /**
     * Created from the first SharedPreferences passed to putInfo and reused afterwards, so every
     * later write goes through that file's editor.
     */
    private static SharedPreferences.Editor editor;


    public static SharedPreferences getSP(Context context){
       return context.getSharedPreferences("payInfo", Context.MODE_PRIVATE);
    }
    public static void putInfo(SharedPreferences sharedPreferences,String key,Object object){
        if(editor==null){
            editor=sharedPreferences.edit();
        }
        // Only String, Integer, Long and Boolean are stored; any other value, null included,
        // writes nothing, but commit still runs.
        if(object instanceof String){
            editor.putString(key, String.valueOf(object));
        }else if (object instanceof Integer) {
            editor.putInt(key, (int) object);
        }else if (object instanceof Long) {
            editor.putLong(key,(long)object);
        }else if (object instanceof Boolean){
            editor.putBoolean(key,(boolean)object);
        }
         editor.commit();
    }

    public static Object getInfo(SharedPreferences sharedPreferences,String key,String object){
        // null or "String" reads a string defaulting to null; the other names default to 0 or
        // false; an unknown name returns null.
        if(object==null||object.equals("String")){
            return sharedPreferences.getString(key,null);
        }else if(object.equals("Integer")){
            return sharedPreferences.getInt(key,0);
        }else if(object.equals("Long")){
            return sharedPreferences.getLong(key,0);
        }else if(object.equals("Boolean")){
            return sharedPreferences.getBoolean(key,false);
        }
        return null;

    }

}
