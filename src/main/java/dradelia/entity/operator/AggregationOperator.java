/*
 * Abstract base marking an operator that combines valuations into one.
 */
package dradelia.entity.operator;

public abstract class AggregationOperator extends Operator {
}
