/*
 * Declares an empty final class with no members and no behavior.
 */
package com.ixnevio.driverlicense300;

public final class TestCaseView$$ExternalSyntheticBackport0 {
}
