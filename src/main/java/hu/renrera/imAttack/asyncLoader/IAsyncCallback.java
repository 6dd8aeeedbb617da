package hu.renrera.imAttack.asyncLoader;

public interface IAsyncCallback {  
    /**
     * Split into two phases: workToDo runs the heavy loading and onComplete runs after it
     * finishes.
     */
    void workToDo();  
    void onComplete();  
}
