/*
 * Keeps a Properties table that is loaded from and written to a named file. The constructor that
 * takes a file name loads it at once and passes on any failure.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class PropertyControl {
	public PropertyControl(String fileName) throws Exception{
		load(fileName);
	}
	public PropertyControl(){
	}

	Properties prop = new Properties();

	public void load(String fileName) throws Exception{
		try (FileInputStream in = new FileInputStream(fileName)) {
			prop.load(in);
		}
	}

	public int getValueInt(String key){
		// A missing key gives an empty string, and parseInt then throws NumberFormatException.
		return Integer.parseInt(getValue(key));
	}

	public String getValue(String key){
		return prop.getProperty(key, "");
	}

	public void setValue(String key, String val) {
		prop.put(key, val);
	}

	public void flush(String fileName)throws Exception{
		try (FileOutputStream out = new FileOutputStream(fileName)) {
			// The file name is also written as the header comment.
			prop.save(out, fileName);
		}
	}
}
