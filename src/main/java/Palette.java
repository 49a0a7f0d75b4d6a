/*
 * A small square panel whose minimum size comes from pnlSize. When selected, it paints a small
 * white box with a black outline at its center.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;

class Palette
    extends Panel {
  private int pnlSize = 12;

  public Palette() {}

  public void setPnlSize(int value) {
  	pnlSize = value;
  }

  public Dimension getMinimumSize() {
  	return new Dimension(pnlSize, pnlSize);
  }

  public Dimension getPreferredSize() {
  	// Adds a two-pixel margin to the minimum size; the default size of 12 gives 14 by 14.
  	Dimension d = getMinimumSize();
  	d.width += 2;
  	d.height += 2;
  	return d;
  }

  public void paint(Graphics g) {
  	if (selected) {
    	Dimension d = getSize();
      int width = 4;
      int height = 4;
      // On a 14 by 14 panel the marker starts at (5,5).
      int x = (d.width - width) / 2;
      int y = (d.height - height) / 2;
    	g.setColor(Color.white);
    	g.fillRect(x, y, width, height);
    	g.setColor(Color.black);
    	g.drawRect(x, y, width, height);
  	}
  }

  private boolean selected = false;
  public boolean isSelected()
  {
  	return selected;
  }

  public void setSelected(boolean b) {
    // Only the flag is stored here; the marker appears or disappears at the next paint.
    selected = b;
  }
}
