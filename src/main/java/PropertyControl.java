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
		prop.load(new FileInputStream(fileName));
	}

	public int getValueInt(String key){
		return Integer.parseInt(getValue(key));
	}

	public String getValue(String key){
		String str;
		// A missing key yields an empty string, so getValueInt then throws NumberFormatException.
		str = prop.getProperty(key, "");
		return str;
	}

	public void setValue(String key, String val) {
		prop.put(key, val);
	}

	public void flush(String fileName)throws Exception{
		// The file name is also written as the header comment of the file.
		prop.save(new FileOutputStream(fileName), fileName);
	}
}
