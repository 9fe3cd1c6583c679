package unnamed;

public enum ProtoSyntax {
  /**
   * A proto file declaring proto2 syntax; listed first, so ordinal 0.
   */
  PROTO2,

  /** A proto file that starts with {@code syntax = "proto3";}. */
  PROTO3,

  /** A proto file that declares an edition. */
  EDITIONS,
}
