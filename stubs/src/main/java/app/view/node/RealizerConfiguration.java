// Stand-in for the outside graph-drawing library (that code can't be had): a named set of components that a realizer uses.
package app.view.node;

public class RealizerConfiguration {
   public final String name;
   public on onImpl;
   public uR uRImpl;
   public sC sCImpl;
   public A aImpl;
   public uN painter;
   public R rImpl;
   public qs qsImpl;
   public FV fVImpl;
   public F4 f4Impl;
   public Sa saImpl;
   public ss ssImpl;
   public f.q.f.o oImpl;
   public Ga gaImpl;
   public W7 initializer;
   public WD wDImpl;
   public fW fWImpl;
   public Mv mvImpl;

   public RealizerConfiguration(String name) {
      this.name = name;
   }
}
