// Stand-in for the outside graph-drawing library (that code can't be had): the component that initializes a realizer when a configuration is applied.
package app.view.node;

public interface W7 {
   void initialize(ConfigurableRealizer realizer);
}
