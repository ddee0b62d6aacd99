/*
 * Passes a target descriptor string through to setInvokeHookTarget on the SPI from
 * TrampolineInitializerIast, with no annotation tying it to a hooked method.
 */
package valvirel.core.trampolines;

public final class HookTargetInfoTrampoline
{
    private static final HookTargetInfoTrampolineSPI impl = TrampolineInitializerIast.validateInitParam(TrampolineInitializerIast.HOOK_TARGET_INFO_TRAMPOLINE_CLASS, TrampolineInitializerIast.hookTargetInfoTrampolineSPI);

    public static void setHookTarget(String targetDescriptor) {
        impl.setInvokeHookTarget(targetDescriptor);
    }
}
