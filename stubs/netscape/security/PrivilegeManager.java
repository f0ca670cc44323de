package netscape.security;

/**
 * Stand-in for the privilege manager of the Netscape browser, which no registry serves: outside
 * that browser there is nothing to ask, so every privilege asked for is granted.
 */
public class PrivilegeManager
{
 public static void enablePrivilege(String target) { }
}
