// Stand-in for the com.xinqidian.adcommon library, which no registry serves: a command a layout
// binds to a click; the binding calls execute().
package com.xinqidian.adcommon.binding.command;

public class BindingCommand {

    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        execute.call();
    }
}
