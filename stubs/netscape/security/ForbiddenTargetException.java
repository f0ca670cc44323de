package netscape.security;

/**
 * Stand-in for the Netscape browser's refusal of a privilege; the stand-in PrivilegeManager never
 * throws it.
 */
public class ForbiddenTargetException extends RuntimeException
{
}
