// Stand-in for the outside graph-drawing library (that code can't be had): an axis-parallel box.
package f.geom;

public class Bounds {
   public final double x;
   public final double y;
   public final double width;
   public final double height;

   public Bounds(double x, double y, double width, double height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public Bounds(Bounds other) {
      this(other.x, other.y, other.width, other.height);
   }

   public String toString() {
      return "(" + x + ", " + y + ") " + width + " x " + height;
   }
}
