// Stand-in for the com.xinqidian.adcommon library, which no registry serves: the action a
// BindingCommand runs.
package com.xinqidian.adcommon.binding.command;

public interface BindingAction {
    void call();
}
