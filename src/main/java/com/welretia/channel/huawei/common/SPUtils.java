/*
 * Stores and reads typed values in the private "payInfo" preferences file. getSP opens the file,
 * putInfo writes and commits one value, and getInfo reads a value back by a type-name string.
 */
package com.welretia.channel.huawei.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    /**
     * Created from the first SharedPreferences passed to putInfo and reused by every later call,
     * whichever instance those later calls pass.
     */
    private static SharedPreferences.Editor editor;


    public static SharedPreferences getSP(Context context){
       return context.getSharedPreferences("payInfo", Context.MODE_PRIVATE);
    }
    public static void putInfo(SharedPreferences sharedPreferences,String key,Object value){
        if(editor==null){
            editor=sharedPreferences.edit();
        }
        // Only String, Integer, Long and Boolean values are written. Any other type, or null,
        // falls through, and commit runs with nothing new.
        if(value instanceof String){
            editor.putString(key, String.valueOf(value));
        }else if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        }else if (value instanceof Long) {
            editor.putLong(key,(long)value);
        }else if (value instanceof Boolean){
            editor.putBoolean(key,(boolean)value);
        }
         // commit writes synchronously, so the value is stored by the time putInfo returns.
         editor.commit();
    }

    public static Object getInfo(SharedPreferences sharedPreferences,String key,String type){
        // A null type reads as String, and an unknown type name returns null. Missing keys give
        // null, 0 or false depending on the type.
        if(type==null||type.equals("String")){
            return sharedPreferences.getString(key,null);
        }else if(type.equals("Integer")){
            return sharedPreferences.getInt(key,0);
        }else if(type.equals("Long")){
            return sharedPreferences.getLong(key,0);
        }else if(type.equals("Boolean")){
            return sharedPreferences.getBoolean(key,false);
        }
        return null;

    }

}
