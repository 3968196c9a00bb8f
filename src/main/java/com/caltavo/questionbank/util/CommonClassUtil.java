package com.caltavo.questionbank.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * describe：获取公共字符和非公共字符
 */
public class CommonClassUtil {

    /**
     * Returns the characters found in every string, in first-seen order. Each word's missing
     * characters are collected and removed from the full set. Example: ["abc","bcd"] gives [b, c].
     * A null or empty list gives an empty list.
     */
    public static List<Character> getCommonChar(List<String> list){
        LinkedHashSet<Character> result = new LinkedHashSet<>();
        if(list!=null && list.size()>0){
            LinkedHashSet<Character> cs = new LinkedHashSet<>();
            Iterator<String> iterator = list.iterator();
            while(iterator.hasNext()){
                //将单词转化为chars添加进字符集合；
                char[] chars = iterator.next().toCharArray();
                for(char c:chars){
                    cs.add(c);
                }
            }
            result.addAll(cs);
            System.out.println(cs);

            LinkedHashSet<Character> tempSet = new LinkedHashSet<Character>();
            LinkedHashSet<Character> missingChars = new LinkedHashSet<Character>();

            for(String word : list){
                char[] chars = word.toCharArray();
                for(char c:chars){
                    cs.remove(c);
                }

                tempSet.addAll(cs);
                missingChars.addAll(tempSet);
                System.out.println(tempSet+"--------------");
                // Refilled with every character so the next word starts from the full set.
                cs.addAll(result);
                System.out.println(cs+"*********");
                tempSet.clear();
                System.out.println("--------------------------------");

            }
            result.removeAll(missingChars);
        }
        System.out.println("结果为:"+result);
        return new ArrayList<>(result);
    }

    /**
     * Returns the characters missing from at least one string, as the union of each word's missing
     * characters. Example: ["abc","bcd"] gives [d, a]. A null or empty list gives an empty list.
     */
    public static List<Character> getUncommonChar(List<String> list){
        // 所有的
        LinkedHashSet<Character> allChars = new LinkedHashSet<>();
        LinkedHashSet<Character> result = new LinkedHashSet<>();
        if(list!=null && list.size()>0){
            LinkedHashSet<Character> cs = new LinkedHashSet<>();
            Iterator<String> iterator = list.iterator();
            while(iterator.hasNext()){
                //将单词转化为chars添加进字符集合；
                char[] chars = iterator.next().toCharArray();
                for(char c:chars){
                    cs.add(c);
                }
            }
            allChars.addAll(cs);
            System.out.println(cs);

            LinkedHashSet<Character> tempSet = new LinkedHashSet<Character>();
            LinkedHashSet<Character> missingChars = new LinkedHashSet<Character>();

            for(String word : list){
                char[] chars = word.toCharArray();
                for(char c:chars){
                    cs.remove(c);
                }

                tempSet.addAll(cs);


                missingChars.addAll(tempSet);
                result.addAll(missingChars);

                System.out.println(tempSet+"--------------");
                cs.addAll(allChars);
                System.out.println(cs+"*********");
                tempSet.clear();
                System.out.println("--------------------------------");

            }
            allChars.removeAll(missingChars);
        }
        System.out.println("结果为:"+result);
        return new ArrayList<>(result);
    }

    /**
     * 字符串的比较
     */
    public static boolean isItEqual(String str,String str2){
        // Exact, case-sensitive comparison; a null in either argument throws NullPointerException.
        return str.compareTo(str2) == 0;
    }

    /**
     * True when every character of options occurs somewhere in answer, so "ABC" holds "AC". Null yields false.
     */
    public static boolean containsAllOptions(String answer, String options) {
        if (answer == null || options == null) return false;
        for (char c : options.toCharArray()) {
            if (answer.indexOf(c) < 0) return false;
        }
        return true;
    }
}
