/*
 * A polygon with a color and a bold flag that draws itself as an open polyline, not a closed
 * shape. The copy constructors build one from either polygon type; copying from a GraphElement
 * leaves the bold flag false.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

class GraphElement2 extends Polygon {
  public GraphElement2() {
  }
  public GraphElement2(GraphElement el) {
    super(el.xpoints, el.ypoints, el.npoints);
    color = el.color;
  }

  public GraphElement2(GraphElement2 el) {
    super(el.xpoints, el.ypoints, el.npoints);
    color = el.color;
    isBold = el.isBold;
  }

  public Color color = Color.black;

  public boolean isBold = false;

  public void draw(Graphics graphics){
    // The bold offsets below are applied to this second element built from this one, not to the
    // element being drawn.
    GraphElement2 el2 = new GraphElement2(this);
    graphics.setColor(el2.color);
    graphics.drawPolyline(el2.xpoints, el2.ypoints, el2.npoints);

    if (el2.isBold) {
      // Translate offsets add up, so -1, +2, -1/-1 and +2 on y redraw the line one pixel left,
      // right, up and down of the original.
      el2.translate( -1, 0);
      graphics.drawPolyline(el2.xpoints, el2.ypoints, el2.npoints);
      el2.translate( 2, 0);
      graphics.drawPolyline(el2.xpoints, el2.ypoints, el2.npoints);
      el2.translate( -1, -1);
      graphics.drawPolyline(el2.xpoints, el2.ypoints, el2.npoints);
      el2.translate( 0, 2);
      graphics.drawPolyline(el2.xpoints, el2.ypoints, el2.npoints);
    }
  }
}
