package ralvozo.core.bean;

import java.util.ArrayList;

/**
 * A statistics record's table: its name, its SQL and the values bound to the INSERT placeholders.
 */
public interface ITable {
	public String getTable();

	public String getInsertSQL();

	public String getSelectSQL();

	/**
	 * RalvoZo binds the row id to the delete SQL, and the new upload count and then the id to the
	 * update SQL.
	 */
	public String getDeleteSQL();

	public String getUpdateSQL();

	public ArrayList<String> getFieldArray();
}
