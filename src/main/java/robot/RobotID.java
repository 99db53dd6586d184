/*
 * Looks up the robot number from a content provider on first use and caches it in a static field
 * for later calls.
 */
package robot;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class RobotID {

	private static String robotId;
	
	public static String getRobotId(Context context){
		// A null or blank cache triggers a fresh query, and a null query result leaves it null, so
		// the next call queries again.
		if(null == robotId || robotId.trim().length() == 0){
			robotId =  readRobotNumberFormDB(context);
		}
		return robotId;
	}
	
	private static String readRobotNumberFormDB(Context context){
		String ROBOT_NUMBER = "robotNumber";
		String result = null;
		ContentResolver cr = context.getContentResolver();
		String url = "content://com.efrobot.services.common/robot_info";
		Uri uri = Uri.parse(url);
		Cursor cursor = cr.query(uri, null, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				result= cursor.getString(cursor
						.getColumnIndex(ROBOT_NUMBER));
			}
			cursor.close();
		}

		return result;
	}
}
