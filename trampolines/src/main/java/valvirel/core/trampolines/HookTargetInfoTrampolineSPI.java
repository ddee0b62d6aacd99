/*
 * Single-method contract that receives the descriptor handed in by HookTargetInfoTrampoline.
 */
package valvirel.core.trampolines;

public interface HookTargetInfoTrampolineSPI
{
    void setInvokeHookTarget(String targetDescriptor);
}
