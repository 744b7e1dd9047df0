/*
 * Names the columns of the local user table as constants shared with the database helper, plus
 * static getters that return the same strings.
 */
package cn.melvario.util;

import android.provider.BaseColumns;

public final class Fhyl_DBUser {

    /**
     * Implementing BaseColumns brings in the _ID name "_id", which matches the primary key column
     * the helper creates.
     */
    public static final class User implements BaseColumns {

            /**
             * 用户名
             */
            public static final String USERNAME = "username";

            /**
             * 密码
             */
            public static final String PASSWORD = "password";
            
            /**
             * 保存使用
             */
            public static final String ISSAVED = "issaved";
            
            /**
             * 账号类型0：普通账号，1：快速注册账号
             */
            public static final String ACCOUNTTYPE = "accounttype";

            /**
             * 插入时间
             */
            public static final String LAST_UPDATE_TIME = "last_update_time";
            
            /**
             * Each getter returns its constant unchanged, so a column name can be fetched through
             * a call instead of a field.
             */
            public static String getUsername(){
            	return USERNAME;
            }

            public static String getPassword(){
            	return PASSWORD;
            }
            
            public static String getIssaved(){
            	return ISSAVED;
            }
            
            public static String getAccounttype(){
            	return ACCOUNTTYPE;
            }
            
            public static String getLastUpdateTime(){
            	return LAST_UPDATE_TIME;
            }
    }
}
