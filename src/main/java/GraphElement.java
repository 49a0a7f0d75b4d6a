/*
 * A polygon that carries a drawing color, black by default.
 */
import java.awt.Color;
import java.awt.Polygon;

class GraphElement extends Polygon {
  public GraphElement() {
  }

  public Color color = Color.black;
}
