/*
 * Keeps a list of recently viewed works in a SQLite table. save inserts one row per work after
 * deleting any row with the same work id, so each work appears once with a fresh id. loadRecent
 * reads the 12 highest ids, newest first, and once 12 are present deletes every older row. save,
 * loadRecent and clearAll each open their own database handle and close it, while queryWorkIds
 * uses the handle it is given. An upgrade drops the table and recreates it empty.
 */
package history;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvito.azwfq.bean.HistoryLooked;

import java.util.ArrayList;
import java.util.List;

public class HistoryDbHelper extends SQLiteOpenHelper{
	// 表名
	String 	tableName 			= "historylooked";
	String 	workIdColumn 	= "workid";
	// 图片url
	String imageUrlColumn =   "imageUrl";
	// 创建时间
	String createTimeColumn = "creattime";
	//主题
	String 	topicColumn 		= "topic";
	String designerNameColumn = "designerName";
	String designerImageColumn = "designerImage";
    public HistoryDbHelper(Context context) {
        super(context, "historylooked.db", null, 3);         	
    }    

    /**
     * The creation time is filled by SQLite's CURRENT_TIMESTAMP default, so inserts never supply
     * it; the autoincrement id is what orders recency.
     */
    @Override    
    public void onCreate(SQLiteDatabase db) {
    	//创建历史纪录表
        db.execSQL("CREATE TABLE " + tableName + 
        		" (id integer primary key autoincrement"
        		+ ","+workIdColumn +" varchar(36)"
        		+","+ imageUrlColumn +"  varchar(256)"
                + ","+createTimeColumn +" DATETIME DEFAULT CURRENT_TIMESTAMP"
        		+ ","+topicColumn +" varchar(60)"
        		+ ","+designerNameColumn +" varchar(60)"
        		+ ","+designerImageColumn +" varchar(256)" 
        		+ ")");        
    }    
   
    @Override
    public void onUpgrade(SQLiteDatabase db, int version, int version2) {	
        db.execSQL("drop table if exists "+tableName);    
        onCreate(db);    
    }    
    
    //删除之前存储的lookhistory
    private void deleteBefore(SQLiteDatabase db, String currentID){    
        // Removes every row whose id is below the given one, that is, every row older than that
        // entry.
        db.execSQL("delete from " + tableName+" where id < "+currentID);
    }

    /**
     * 查询最近12条历史记录，并删除之前的所有记录
     */
     public List<HistoryLooked> loadRecent( ){
    	 List<HistoryLooked> columns=new ArrayList<>();
    	 SQLiteDatabase db =  this.getReadableDatabase();
    	 // Newest first by id, capped at 12 rows.
    	 Cursor cursor = db.rawQuery("select * from "+ tableName +" order by id desc LIMIT 12 ", null);
         while (cursor.moveToNext()) {  
        	String  	id 	 		= cursor.getString(cursor.getColumnIndex("id"));
            String 	workId 	= cursor.getString(cursor.getColumnIndex(workIdColumn));
            String 	imageUrl 		= cursor.getString(cursor.getColumnIndex(imageUrlColumn));
            String  topic 			= cursor.getString(cursor.getColumnIndex(topicColumn));
            String designerName  = cursor.getString(cursor.getColumnIndex(designerNameColumn));
            String designerImage  = cursor.getString(cursor.getColumnIndex(designerImageColumn));
            //构建对象
            HistoryLooked column =new HistoryLooked(workId, imageUrl, topic, designerName, designerImage);
            column.setId(id);
            columns.add(column);
         }    
         
         cursor.close();
         // With 12 rows loaded, the last row is the oldest kept, so everything below its id is
         // removed; if ids 30 down to 19 were read, ids under 19 go, and with fewer than 12 rows
         // nothing is deleted.
         if( columns.size() >= 12 ){
        	 this.deleteBefore( db ,  columns.get( columns.size() - 1 ).getId() );
         }
         db.close();
         return columns;
     }
     
	public List<String> queryWorkIds( SQLiteDatabase db){
		List<String> workIds = new ArrayList<String>();
	    // Reads every work id in no guaranteed order; the caller owns db and closes it.
	    Cursor cursor = db.rawQuery("select "+ workIdColumn +" from " + tableName , null);
	    while (cursor.moveToNext()) {
	    	 String workId    = cursor.getString(cursor.getColumnIndex( workIdColumn ) );
	    	 workIds.add( workId );
	    }
	    cursor.close();
	    return workIds;
	}
    
	public void save(HistoryLooked column){    
	    SQLiteDatabase	db = this.getWritableDatabase();
	    List<String> workIds = this.queryWorkIds( db );
	    // Removing the old row before inserting gives a re-viewed work a new, higher id, which
	    // moves it to the front of loadRecent.
	    if( workIds.contains(column.getWorkid()) ){
	    	db.execSQL("delete from "+ tableName +" where "+ workIdColumn +"=?", new Object[]{ column.getWorkid() });
	    }
	    db.execSQL(
		    	"insert into " + tableName +
		    	"(" + workIdColumn +"," + imageUrlColumn +","+topicColumn+","+designerNameColumn+","+designerImageColumn+") " +
		    	" values(?,?,?,?,?)",
		    	new Object[]{
		    			column.getWorkid(),column.getImageUrl(),
		    			column.getTopic(),column.getDesignerName(),column.getDesignerImage()
		    	});
	    db.close();
    }      
	
	public void clearAll( ){    
	    SQLiteDatabase	db = this.getWritableDatabase();
	    
	    db.execSQL("delete from "+ tableName );
		    	
	    db.close();
    }  

}
