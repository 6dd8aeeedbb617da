package hu.renrera.imAttack.asyncLoader;

public interface IAsyncCallback {  
    /**
     * Split into two phases: workToDO runs the heavy loading and onComplete runs after it
     * finishes.
     */
    void workToDO();  
    void onComplete();  
}
