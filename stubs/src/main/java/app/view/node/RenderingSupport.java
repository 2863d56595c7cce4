// Stand-in for the outside graph-drawing library (that code can't be had): the shared renderers of the library.
package app.view.node;

public class RenderingSupport {
   private static final RenderingSupport INSTANCE = new RenderingSupport();
   public final ShadowRenderer shadowRenderer = new ShadowRenderer();

   public static RenderingSupport getInstance() {
      return INSTANCE;
   }
}
