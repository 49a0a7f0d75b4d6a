/*
 * A serializable page holding a title, a reference count and a vector of data items.
 */
import java.io.Serializable;
import java.util.Vector;

class Page implements Serializable
{
  public Page()
  {
  }

  public Page(String title)
  {
    this.title=title;
  }

  public String title="";
  public long refCount=0;
  public Vector datas=new Vector();
}
