/*
 * Parses a host string into a canonical IP-address or domain-name form and compares hosts by that
 * string. Both parse and isValid go through parseUnchecked, turning its IllegalArgumentException
 * into a ParseException or a false result.
 */
package net.mivalor;

import com.google.common.base.y_2;
import com.google.common.net.HostAndPort;

import java.net.InetAddress;
import java.text.ParseException;

import javax.annotation.CheckForNull;

import compat.IncompatibleType;
import compat.RestrictedType;
import results.IgnorableReturnValue;

/**
 * Host specifier: an IP address or a domain name under a recognized public suffix,
 * without a port.
 */
@NonnullByDefault
@IncompatibleType
@RestrictedType
public final class HostSpecifier {

    /** The canonical form of the host. */
    public final String canonicalForm;

    /**
     * Stores the string as given, without checks; instances built by parseUnchecked carry the form
     * it derived.
     */
    public HostSpecifier(String canonicalForm) {
        this.canonicalForm = canonicalForm;
    }

    /**
     * Returns a {@code HostSpecifier} represented by the given string.
     *
     * @throws ParseException if {@code specifier} is invalid
     */
    @IgnorableReturnValue
    public static HostSpecifier parse(String specifier) throws ParseException {
        try {
            return parseUnchecked(specifier);
        } catch (IllegalArgumentException e) {
            // Error offset 0 points at the start of the input, and the cause keeps the underlying
            // IllegalArgumentException.
            ParseException parseException =
                    new ParseException("Invalid host specifier: " + specifier, 0);
            parseException.initCause(e);
            throw parseException;
        }
    }

    public static HostSpecifier parseUnchecked(String specifier) {
        // HostAndPort.fromString throws IllegalArgumentException for malformed input, and y_2.d is
        // passed whether a port was present.
        HostAndPort parsedHost = HostAndPort.fromString(specifier);
        y_2.d(!parsedHost.hasPort());
        String host = parsedHost.getHost();
        InetAddress addr = null;

        // When InetAddresses.g throws IllegalArgumentException, addr stays null and the host is
        // tried as a domain name instead.
        try {
            addr = InetAddresses.g(host);
        } catch (IllegalArgumentException ignored) {

        }

        if (addr != null) {
            return new HostSpecifier(InetAddresses.P(addr));
        } else {
            InternetDomainName domain = InternetDomainName.d(host);
            // Only a domain for which f() holds is accepted, with its field a as the canonical
            // form; any other name throws.
            if (domain.f()) {
                return new HostSpecifier(domain.a);
            } else {
                throw new IllegalArgumentException(
                        "Domain name does not have a recognized public suffix: " + host);
            }
        }
    }

    /**
     * Determines whether the given string is a valid host specifier.
     */
    public static boolean isValid(String specifier) {
        try {
            // Only IllegalArgumentException maps to false; any other exception from parsing
            // propagates to the caller.
            parseUnchecked(specifier);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean equals(@CheckForNull Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof HostSpecifier) {
            HostSpecifier that = (HostSpecifier) other;
            // Both equals and hashCode use canonicalForm alone, so equal specifiers hash alike.
            return this.canonicalForm.equals(that.canonicalForm);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return canonicalForm.hashCode();
    }

    @Override
    public String toString() {
        return canonicalForm;
    }
}
