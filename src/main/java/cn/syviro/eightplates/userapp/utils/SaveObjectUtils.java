/*
 * Stores objects in the private login_data_save preferences file as Java-serialized bytes written
 * as uppercase hex text. readObject reverses this by decoding the hex and deserializing. A null
 * object is saved as an empty string, which readObject returns as null. clearObject removes every
 * entry in the file.
 */
package cn.syviro.eightplates.userapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SaveObjectUtils {
    private static final String FILENAME = "login_data_save";
    public static final String OPTIONALKEY = "option_key";
    public static final String OPTIONALLIST = "option_list";

    /**
     *
     * @Title: clearObject
     * @Description: 清空login_data_save.xml信息
     */
    public static void clearObject(Context context) {
    	SharedPreferences sp = context.getSharedPreferences(FILENAME,Context.MODE_PRIVATE);
    	SharedPreferences.Editor e = sp.edit();
    	// commit writes synchronously, unlike the apply used when saving, so the file is empty
    	// when this returns.
    	e.clear().commit();
    }

    /**
     *
     * @Title: saveObject
     * @Description: 保存obj
     * @param context
     * @param obj 需要保存的object
     * @param key
     */
    public static void saveObject(Context context, Object obj, String key){
    	try {
    		SharedPreferences sp = context.getSharedPreferences(FILENAME,Context.MODE_PRIVATE);
        	SharedPreferences.Editor e = sp.edit();
        	if(obj==null){
        		e.putString(key, "");
        	}else{
        		ByteArrayOutputStream bos = new ByteArrayOutputStream();
        		ObjectOutputStream oos = new ObjectOutputStream(bos);
        		// A non-Serializable object throws an IOException here, so nothing is stored for
        		// the key.
        		oos.writeObject(obj);

        		// 将字节流编码成16进制的字符串
        		String ao = bytesToHexString(bos.toByteArray());
        		e.putString(key, ao);
        	}
    		e.apply();
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("","保存obj失败");
		}
    }
    public static String bytesToHexString(byte[] src){
        if (src == null) {
            return null;
        }
        if (src.length == 0) {
            return "";
        }
        // 0x = 16进制
        StringBuffer stringBuffer = new StringBuffer(src.length);
        for(int i=0;i<src.length;i++){
        	// Masking with 0xFF turns a signed byte into 0 to 255, e.g. -1 becomes 255 and prints
        	// as "FF", while 10 prints as "a" and is padded to "0A".
        	int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
            	stringBuffer.append(0);
            }
            stringBuffer.append(hv.toUpperCase());
        }
        return stringBuffer.toString();
    }
    /**
     *
     * @Title: readObject
     * @Description: 读取保存的obj
     * @return Object
     */
    public static Object readObject(Context context, String key){
		try {
			SharedPreferences sp = context.getSharedPreferences(FILENAME,Context.MODE_PRIVATE);
			// A missing key, an empty string and any read or class error all yield null, so
			// callers cannot tell them apart.
			if(sp.contains(key)){
	    	   String objectStr  = sp.getString(key, "");
	    	   if(TextUtils.isEmpty(objectStr)){
	    		   return null;
	    	   }else{
	    		   // 将16进制的字符串解码成字节流
	    		   byte[] mobileBytes = StringToBytes(objectStr);
	    		   ByteArrayInputStream bis = new ByteArrayInputStream(mobileBytes);
				   ObjectInputStream ois;
					   ois = new ObjectInputStream(bis);
					   return ois.readObject();
	    	   }
	    	}
		} catch (StreamCorruptedException e) {e.printStackTrace();
		} catch (IOException e) {e.printStackTrace();
		} catch (ClassNotFoundException e) {e.printStackTrace();}
		return null;
    }

    public static byte[] StringToBytes(String hexString){
        // Lowercase input is accepted by upper-casing it first. An odd length or any non-hex
        // character returns null.
        hexString = hexString.toUpperCase().trim();
        if (hexString.length() % 2 != 0) {
            return null;
        }
        byte[] retData = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length(); i++) {
            int int_ch;  // 两位16进制数转化后的10进制数
            char hex_char1 = hexString.charAt(i); //两位16进数中的第一位(高位*16)
            int int_ch1;
            if (hex_char1 >= '0' && hex_char1 <= '9')
                int_ch1 = (hex_char1 - 48) * 16;   //// 0 的Ascll - 48
            else if (hex_char1 >= 'A' && hex_char1 <= 'F')
                int_ch1 = (hex_char1 - 55) * 16; //// A 的Ascll - 65
            else
                return null;
            // The index advances twice per pass, so after this step i / 2 is the output slot:
            // characters 0 and 1 fill byte 0, and 2 and 3 fill byte 1.
            i++;
            char hex_char2 = hexString.charAt(i); ///两位16进数中的第二位(低位)
            int int_ch2;
            if (hex_char2 >= '0' && hex_char2 <= '9')
                int_ch2 = (hex_char2 - 48); //// 0 的Ascll - 48
            else if (hex_char2 >= 'A' && hex_char2 <= 'F')
                int_ch2 = hex_char2 - 55; //// A 的Ascll - 65
            else
                return null;
            // E.g. "3F" gives (51 - 48) * 16 = 48 plus 70 - 55 = 15, so 63. Values above 127 wrap
            // to negative bytes, restoring what bytesToHexString masked.
            int_ch = int_ch1 + int_ch2;
            retData[i / 2] = (byte) int_ch;//将转化后的数放入Byte里
        }
        return retData;
    }
}
