/*
 * Text helpers that find a segment by three markers, read, replace or increment it, split
 * comma-terminated lists, and check for files under assets. The segment lookup finds bjStr, then
 * the first bfStr after it, then the first afStr after that, and the segment lies between bfStr
 * and afStr. If any marker is missing, indexOf gives -1 and substring throws
 * StringIndexOutOfBoundsException.
 */
package com.game.ui;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.util.Vector;

public class StringUtil {
    /**
     * Example: "versionCode 3;" with bjStr "versionCode", bfStr " ", afStr ";" and rpconent "9"
     * gives bjIndex 0, bfnStr "versionCode ", afbfstr "3;", afIndex 1, and the result "versionCode
     * 9;".
     */
    public static String replace(String totalStr,String bjStr,String bfStr,String afStr,String rpconent){

        int bjIndex=totalStr.indexOf(bjStr);
        String beforeTotalStr=totalStr.substring(0,bjIndex);
        String afterTotalStr=totalStr.substring(bjIndex,totalStr.length());
        int bfIndex=afterTotalStr.indexOf(bfStr);
        String bfnStr=afterTotalStr.substring(0,bfStr.length()+bfIndex);
        String afbfstr=afterTotalStr.substring(bfStr.length()+bfIndex,afterTotalStr.length());
        int afIndex=afbfstr.indexOf(afStr);
        String rpc=afbfstr.substring(0,afIndex);
        rpc=rpconent;
        String afnstr=afbfstr.substring(afIndex,afbfstr.length());
        String result=beforeTotalStr+bfnStr+rpc+afnstr;
        return result;
    }
    /**
     * Returns the segment alone, with no trimming.
     */
    public static String getStr(String totalStr,String bjStr,String bfStr,String afStr){

        int bjIndex=totalStr.indexOf(bjStr);
        String beforeTotalStr=totalStr.substring(0,bjIndex);
        String afterTotalStr=totalStr.substring(bjIndex,totalStr.length());
        int bfIndex=afterTotalStr.indexOf(bfStr);
        String bfnStr=afterTotalStr.substring(0,bfStr.length()+bfIndex);
        String afbfstr=afterTotalStr.substring(bfStr.length()+bfIndex,afterTotalStr.length());
        int afIndex=afbfstr.indexOf(afStr);
        String rpc=afbfstr.substring(0,afIndex);
        return rpc;
    }
    /**
     * Braces are the delimiters; with the sample in main, the marker "mai" yields " 100,200, 300,
     * 150,".
     */
    public static String getStr(String totalStr,String bjStr){
        String bfStr="{";
        String afStr="}";
        int bjIndex=totalStr.indexOf(bjStr);
        String beforeTotalStr=totalStr.substring(0,bjIndex);
        String afterTotalStr=totalStr.substring(bjIndex,totalStr.length());
        int bfIndex=afterTotalStr.indexOf(bfStr);
        String bfnStr=afterTotalStr.substring(0,bfStr.length()+bfIndex);
        String afbfstr=afterTotalStr.substring(bfStr.length()+bfIndex,afterTotalStr.length());
        int afIndex=afbfstr.indexOf(afStr);
        String rpc=afbfstr.substring(0,afIndex);
        return rpc;
    }
    /**
     * No closing marker: everything after the first bfStr past the marker is replaced by rpconent.
     */
    public static String replace(String totalStr,String bjStr,String bfStr,String rpconent){

        int bjIndex=totalStr.indexOf(bjStr);
        String beforeTotalStr=totalStr.substring(0,bjIndex);
        String afterTotalStr=totalStr.substring(bjIndex,totalStr.length());
        int bfIndex=afterTotalStr.indexOf(bfStr);
        String bfnStr=afterTotalStr.substring(0,bfStr.length()+bfIndex);
        System.out.println(rpconent);

        String result=beforeTotalStr+bfnStr+rpconent;
        return result;
    }

    /**
     * The segment must parse with Integer.valueOf exactly as it stands, spaces included, or
     * NumberFormatException is thrown; "code 41;" with bfStr " " and afStr ";" becomes "code 42;".
     */
    public static String upVersioncode(String totalStr,String bjStr,String bfStr,String afStr){

        int bjIndex=totalStr.indexOf(bjStr);
        String beforeTotalStr=totalStr.substring(0,bjIndex);
        String afterTotalStr=totalStr.substring(bjIndex,totalStr.length());
        int bfIndex=afterTotalStr.indexOf(bfStr);
        String bfnStr=afterTotalStr.substring(0,bfStr.length()+bfIndex);
        String afbfstr=afterTotalStr.substring(bfStr.length()+bfIndex,afterTotalStr.length());
        int afIndex=afbfstr.indexOf(afStr);
        String rpc=afbfstr.substring(0,afIndex);
        rpc=  (Integer.valueOf(rpc)+1)+"";
        String afnstr=afbfstr.substring(afIndex,afbfstr.length());
        String result=beforeTotalStr+bfnStr+rpc+afnstr;
        return result;
    }

    /**
     * An item is collected only when a comma follows it, so "1,2,3" gives {1,2} and "1,2,3," gives
     * {1,2,3}. All spaces are removed before parsing, and an empty item between two commas throws
     * NumberFormatException.
     */
    public static int[] getInt(String str){
        String tmp=str;
        Vector<Integer> strc=new Vector<Integer>();
        int commaIndex = tmp.indexOf(",");
        while (commaIndex != -1) {
            String tmpnum=tmp.substring(0,commaIndex);
            for(int i=0;i<tmpnum.length();i++){
                if(tmpnum.substring(0,1).equals(" ")){
                    tmpnum=tmpnum.substring(1);
                }
            }
            strc.add(Integer.valueOf(tmpnum.replace(" ", "")));
            tmp = tmp.substring(tmp.indexOf(",") + 1);
            commaIndex = tmp.indexOf(",");
        }
        int[] strnum=new int[strc.size()];
        for(int i=0;i<strnum.length;i++){
            strnum[i]=strc.get(i);
        }
        return strnum;
    }
    /**
     * Same splitting as getInt, parsed with Float.valueOf.
     */
    public static float[] getFloatArr(String str){
        String tmp=str;
        Vector<Float> strc=new Vector<Float>();
        int commaIndex = tmp.indexOf(",");
        while (commaIndex != -1) {
            String tmpnum=tmp.substring(0,commaIndex);
            for(int i=0;i<tmpnum.length();i++){
                if(tmpnum.substring(0,1).equals(" ")){
                    tmpnum=tmpnum.substring(1);
                }
            }
            strc.add(Float.valueOf(tmpnum.replace(" ", "")));
            tmp = tmp.substring(tmp.indexOf(",") + 1);
            commaIndex = tmp.indexOf(",");
        }
        float[] strnum=new float[strc.size()];
        for(int i=0;i<strnum.length;i++){
            strnum[i]=strc.get(i);
        }
        return strnum;
    }
    /**
     * Items are kept as text; the loop drops the single leading space in " 300", and trailing
     * spaces remain.
     */
    public static String[] getStr(String str){
        String tmp=str;
        Vector<String> strc=new Vector<String>();
        int commaIndex = tmp.indexOf(",");
        while (commaIndex != -1) {
            String tmpnum=tmp.substring(0,commaIndex);
            for(int i=0;i<tmpnum.length();i++){
                if(tmpnum.substring(0,1).equals(" ")){
                    tmpnum=tmpnum.substring(1);
                }
            }
            strc.add(tmpnum);
            tmp = tmp.substring(tmp.indexOf(",") + 1);
            commaIndex = tmp.indexOf(",");
        }
        String[] strnum=new String[strc.size()];
        for(int i=0;i<strnum.length;i++){
            strnum[i]=strc.get(i);
        }
        return strnum;
    }
    /**
     * 判断Android项目的assets目录下文件是否存在
     * @param filename  文件的名称
     * @param childFolder  assets目录下的子目录
     * @return 存在返回true,不存在返回false
     */
    public static boolean isFileAssetsExists(Context c,String filename,String childFolder){
        // Lists only the direct entries of the assets root (null or empty childFolder) or of
        // childFolder, and matches the trimmed filename exactly; an IOException from list counts
        // as not found.
        AssetManager am = c.getAssets();
        try {
            if(childFolder ==null||childFolder.equals("")){

                String[] names=am.list("");
                for(int i=0;i<names.length;i++){
                    if(names[i].equals(filename.trim())){
                        System.out.println(filename+"存在");
                        return true;
                    }
                }
            }else {
                String[] names=am.list(childFolder);
                for(int i=0;i<names.length;i++){
                    if(names[i].equals(filename.trim())){
                        System.out.println(filename+"存在");
                        return true;
                    }
                }
            }


        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(filename+"不存在");
            return false;
        }
        System.out.println(filename+"不存在");
        return false;
    }
    /**
     * Prints 100, 200, 300 and 150 on separate lines from the brace-delimited list.
     */
    public static void main(String[] args) {
        String gems="mai[] = { 100,200, 300, 150,};";
        String mgems=getStr(gems,"mai");
        String[] big=getStr(mgems);
        for(int i=0;i<big.length;i++){
            System.out.println(big[i]);
        }

    }
}
