/*
 * Keeps a local SQLite table of user accounts behind one shared helper object, and answers
 * lookups, inserts and deletes against it. getInstance builds the helper once, which opens a
 * writable database through the nested SQLiteOpenHelper and keeps it in the db field. Every query
 * method then reads that field, so none of them can run after cleanup has set it to null. AddUser
 * removes any row with the same username before inserting. Account type 1 marks the rows the
 * quick-user methods count and delete. GetUserList and GetLastUser order rows by the millisecond
 * time stored at insert.
 */
package cn.melvario.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Fhyl_DBHelper {  
	  
    /**
     * Must match the table name written literally in the onCreate statement: queries use this
     * constant, but table creation does not.
     */
    public static final String USER_TABLE_NAME = "user_table";  
    /**
     * Holds the username, password and last-update-time column names; it leaves out the issaved
     * and accounttype columns that AddUser also writes.
     */
    public static final String[] USER_COLS= new String[] {  
     Fhyl_DBUser.User.USERNAME,  
     Fhyl_DBUser.User.PASSWORD,  
     Fhyl_DBUser.User.LAST_UPDATE_TIME };  
  
    /**
     * Created lazily by getInstance with no locking, so the first calls are expected to come from
     * a single thread.
     */
    private static Fhyl_DBHelper instance;  
    private DBOpenHelper dbOpenHelper;  
    /**
     * Opened once in the constructor; every query method requires it to be non-null.
     */
    private SQLiteDatabase db;  
    public static final String DB_NAME = "kysd_user.db"; 
    public static final int DB_VERSION = 1;  
  
    private Fhyl_DBHelper(Context context){  
     dbOpenHelper = new DBOpenHelper(context);
     establishDb();  
    }  
  
    /**
     * Once the instance exists, the Context passed on later calls is ignored; only the first
     * caller's Context reaches the open helper.
     */
    public static Fhyl_DBHelper getInstance(Context context){  
    	if(instance == null){  
    		instance = new Fhyl_DBHelper(context);  
    	}  
     return instance;  
    }  
  
    /**
     * Called only from the constructor, so after cleanup this class does not reopen the
     * connection.
     */
    private void establishDb(){  
	    if (db == null){  
	    	db= dbOpenHelper.getWritableDatabase();  
	    }  
    }  
      
    /**
     * Runs an unfiltered query, so rows of any account type count; one row is enough for true.
     */
    public Boolean HasUsers(){
    	 Cursor cursor = db.query(USER_TABLE_NAME, null, null, null, null, null, null);
    	 int count = cursor.getCount();
    	 cursor.close();
    	 if(count > 0)
    		 return true;
    	 else
    		 return false;
    }
      
    /**
     * Replaces rather than duplicates. An existing row with this username is deleted first. The
     * new row's update time is the current wall-clock milliseconds, which is what GetUserList and
     * GetLastUser sort on. Returns the row id from insert, which is -1 when SQLite rejects the
     * row.
     */
    public long AddUser(String username, String password, int issaved, int accounttype ){  
    	 //首先删除相同用户名的条目  
    	 if(HasUser(username))  
    		 DeleteUser(username);  
	    //将用户信息保存到数据库中  
	    ContentValues values = new ContentValues();  
	    values.put(Fhyl_DBUser.User.USERNAME, username);  
	    values.put(Fhyl_DBUser.User.PASSWORD, password);  
	    values.put(Fhyl_DBUser.User.LAST_UPDATE_TIME, System.currentTimeMillis());  
	    values.put(Fhyl_DBUser.User.ISSAVED, issaved);
	    values.put(Fhyl_DBUser.User.ACCOUNTTYPE, accounttype);
	    //保存  
	    return db.insert(USER_TABLE_NAME, null, values);  
    }
    
    /**
     * The username is bound to the ? placeholder instead of being spliced into the SQL text.
     */
    public Boolean HasUser(String username){//查看指定的用户是否在数据库中存在
    	 String selection = Fhyl_DBUser.User.USERNAME + "=?";  
    	 String[] selectArgs = new String[] { username }; 
    	 Cursor cursor = db.query(USER_TABLE_NAME, null, selection, selectArgs, null, null, null);
    	 int count = cursor.getCount();
    	 cursor.close();
    	 if(count > 0)
    		 return true;
    	 else
    		 return false;
    }
    
   
    /**
     * Returns null when no row matches. Otherwise it returns a new Fhyl_DBUser, after moving the
     * cursor to the first row and closing it.
     */
    public Fhyl_DBUser GetUserInfo(String username){
    	 Fhyl_DBUser item = null;  
         // 根据用户名查询本地数据库  
         String sql = "SELECT * FROM " + Fhyl_DBHelper.USER_TABLE_NAME + " WHERE " + Fhyl_DBUser.User.USERNAME + "=?";  
        
         Cursor cursor = db.rawQuery(sql, new String[] { username });  
         Log.i("demo", "根据订单号查询到的信息" + cursor);  
           
         if (cursor.getCount()>0) {  
             Log.i("demo", "查到的信息cursor大小" + cursor.getCount());  
             item = new Fhyl_DBUser();  
             cursor.moveToFirst();
             Log.i("demo", "查到的信息cursor内容" + item);  
         } 
         cursor.close();
         return item;
    }
      
    /**
     * Quick users are rows whose accounttype is 1; the value is passed as the bound string "1".
     */
    public Boolean HasQuickUser(){
      String selection = Fhyl_DBUser.User.ACCOUNTTYPE + "=?";  
      String[] selectArgs = new String[] { "1" }; 
      Cursor cursor = db.query(USER_TABLE_NAME, null, selection, selectArgs, null, null, null);
      int count = cursor.getCount();
      cursor.close();
      if(count > 0)
          return true;
      else
          return false;
    }
      
    public void DeleteUser(String username){//删除用户
    		String where = Fhyl_DBUser.User.USERNAME + "=?";    
    		String[] whereValue ={username};
    		db.delete(USER_TABLE_NAME, where, whereValue);//执行删除操作  
    }
      
    /**
     * Removes every row with accounttype 1 in one statement, whatever its username.
     */
    public void DeleteQuickUser(){
       String where = Fhyl_DBUser.User.ACCOUNTTYPE + "=?";    
       String[] whereValue ={"1"};
       db.delete(USER_TABLE_NAME, where, whereValue);//执行删除操作  
    }
      
    /**
     * Lists the names of rows with accounttype 0 and issaved 0, newest first. Example: with 12
     * matching rows the array holds the 9 most recent names; with none it is a zero-length array,
     * not null.
     */
    public String[] GetUserList(){
     //查找非快速注册的用户
	 String selection = Fhyl_DBUser.User.ACCOUNTTYPE + "=? and " + Fhyl_DBUser.User.ISSAVED + "=?";  
	 String[] selectArgs = new String[] { "0","0" }; 
     String orderBy = Fhyl_DBUser.User.LAST_UPDATE_TIME + " desc";
    	 
     Cursor cursor = db.query(USER_TABLE_NAME, null, selection, selectArgs, null, null, orderBy);
     int tmpCount = cursor.getCount();
     if(tmpCount > 9)//显示时最多只予显示9个
    	 tmpCount = 9;
     String userlist[] = new String[tmpCount];
     // On an empty cursor moveToFirst fails, but the loop below then runs zero times, so no column
     // is read.
     cursor.moveToFirst();
     for (int i = 0; i < tmpCount; i++){
    	 userlist[i] = cursor.getString(cursor.getColumnIndex(Fhyl_DBUser.User.USERNAME));
    	 cursor.moveToNext();
     }
     cursor.close();
     return userlist;
    }
    
    /**
     * Always returns four entries in the order username, password, issaved, accounttype, taken
     * from the row with the largest update time across all account types. The integer columns come
     * back as text, such as "1". An empty table gives four empty strings.
     */
    public String[] GetLastUser(){
      //查找上一次登录的
      String sql = "SELECT * FROM " + Fhyl_DBHelper.USER_TABLE_NAME + " ORDER BY " + Fhyl_DBUser.User.LAST_UPDATE_TIME + " DESC LIMIT 1";
      Cursor cursor = db.rawQuery(sql, null); 
      String userinfo[] = new String[4]; 
      if(cursor.getCount() == 1){
          cursor.moveToFirst();
          userinfo[0] = cursor.getString(cursor.getColumnIndex(Fhyl_DBUser.User.USERNAME));
          userinfo[1] = cursor.getString(cursor.getColumnIndex(Fhyl_DBUser.User.PASSWORD));
          userinfo[2] = cursor.getString(cursor.getColumnIndex(Fhyl_DBUser.User.ISSAVED));
          userinfo[3] = cursor.getString(cursor.getColumnIndex(Fhyl_DBUser.User.ACCOUNTTYPE));
      }
      else
      {//上一次登录用户读取不到
          userinfo[0] = "";
          userinfo[1] = "";
          userinfo[2] = "";
          userinfo[3] = "";
      }
     cursor.close();
     return userinfo;
    }
    
    /**
     * Uses the same four-entry layout as GetLastUser, for one username. It needs exactly one
     * matching row; zero matches yield four empty strings.
     */
    public String[] GetUser(String username){
    	String sql = "SELECT * FROM " + Fhyl_DBHelper.USER_TABLE_NAME + " WHERE " + Fhyl_DBUser.User.USERNAME + "=?";
    	Cursor cursor = db.rawQuery(sql, new String[] { username }); 
        String userinfo[] = new String[4]; 
          
        if(cursor.getCount() == 1){//判断用户名是否存在
      	  cursor.moveToFirst();
            userinfo[0] = cursor.getString(cursor.getColumnIndex(Fhyl_DBUser.User.USERNAME));
            userinfo[1] = cursor.getString(cursor.getColumnIndex(Fhyl_DBUser.User.PASSWORD));
            userinfo[2] = cursor.getString(cursor.getColumnIndex(Fhyl_DBUser.User.ISSAVED));
            userinfo[3] = cursor.getString(cursor.getColumnIndex(Fhyl_DBUser.User.ACCOUNTTYPE));
        }else//用户名读取不到
        {
            userinfo[0] = "";
            userinfo[1] = "";
            userinfo[2] = "";
            userinfo[3] = "";
        }
        cursor.close();
        return userinfo;
    }
    /**
     * Closes the connection but keeps the singleton, so later calls on it find db null.
     */
    public void cleanup(){  
     if (db !=null){  
         db.close();  
         db =null;  
     }  
    }  
      
    /**
     * Creates the schema on first open. Its _id integer primary key matches the BaseColumns._ID
     * name in Fhyl_DBUser.User.
     */
    private static class DBOpenHelper extends SQLiteOpenHelper {  
     public DBOpenHelper(Context context){
         super(context, DB_NAME, null, DB_VERSION);  
     }  
      
     @Override  
     public void onCreate(SQLiteDatabase db){  
      //建表  
      db.execSQL("create table user_table (_id integer primary key,username text, password text, last_update_time long, issaved INTEGER, accounttype INTEGER)");  
     }  
       
     /**
      * Drops the table instead of migrating it, so any rise in DB_VERSION clears every saved
      * account.
      */
     @Override  
     public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){  
     //删除旧表，创建新表  
      db.execSQL("DROP TABLE IF EXISTS " + USER_TABLE_NAME);  
      onCreate(db);  
     }  
    }  
}
