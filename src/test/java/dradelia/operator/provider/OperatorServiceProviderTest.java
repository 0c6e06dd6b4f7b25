/*
 * Exercises the operator service through the context built by OperatorServiceExample.start, using
 * the valuations 2, 4 and 9. The tests cover lookup by operator and valuation id, plain and
 * weighted aggregation, and which operators are offered with and without weights. They also cover
 * max normalization and the rejection of valuations whose id is not the numeric one. The context
 * and service are static and created once for the whole class.
 */
package dradelia.operator.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import dradelia.entity.operator.AggregationOperator;
import dradelia.entity.operator.NormalizationOperator;
import dradelia.entity.valuation.NumericValuation;
import dradelia.entity.valuation.Valuation;
import dradelia.entity.wvaluation.WValuation;
import dradelia.operator.aggregation.ArithmeticMean;
import dradelia.operator.example.OperatorServiceExample;
import dradelia.operator.exception.AggregationOperatorNotFound;
import dradelia.operator.exception.NormalizationOperatorIncompatible;
import dradelia.operator.normalization.MaxNormalization;
import dradelia.operator.service.IOperatorService;

import java.util.Arrays;
import java.util.List;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.junit.BeforeClass;
import org.junit.Test;

public class OperatorServiceProviderTest {
  private static final String MEAN = "dradelia.operator.aggregation.mean";
  private static final String WEIGHTED_MEAN = "dradelia.operator.aggregation.weightedmean";
  private static final String MAX = "dradelia.operator.normalization.max";
  private static IEclipseContext context;
  private static IOperatorService service;
  private final List<Valuation> valuations = Arrays.asList(
      new NumericValuation(2), new NumericValuation(4), new NumericValuation(9));

  /**
   * Runs once per class because start sets the default registry provider, which can happen only
   * once per JVM.
   */
  @BeforeClass
  public static void start() throws Exception {
    context = OperatorServiceExample.start();
    service = context.get(IOperatorService.class);
  }

  private static double value(Valuation valuation) {
    return ((NumericValuation) valuation).getValue();
  }

  /**
   * Numeric in class but carrying a different id, so it shows that operators are chosen by
   * valuation id rather than by Java type.
   */
  private static NumericValuation otherValuation() {
    final NumericValuation other = new NumericValuation(1);
    other.setId("dradelia.valuation.other");
    return other;
  }

  @Test
  public void startPublishesServiceInApplicationContext() {
    // getLocal checks that the service is stored in the application context itself, not only
    // resolved through the root's context function.
    assertSame(service, context.getLocal(IOperatorService.class));
  }

  @Test
  public void getAggregationOperator() {
    final AggregationOperator operator = service.getAggregationOperator(MEAN, NumericValuation.ID);
    assertEquals(ArithmeticMean.class, operator.getClass());
    assertEquals(MEAN, operator.getId());
    // An unknown operator id throws, while a known operator that does not accept the valuation id
    // returns null.
    assertThrows(AggregationOperatorNotFound.class,
        () -> service.getAggregationOperator("dradelia.operator.none", NumericValuation.ID));
    assertNull(service.getAggregationOperator(MEAN, "dradelia.valuation.other"));
  }

  @Test
  public void aggregate() {
    final Valuation mean = service.aggregate(MEAN, this.valuations);
    // (2 + 4 + 9) / 3 = 5.
    assertEquals(5, value(mean), 1e-9);
    assertEquals(NumericValuation.ID, mean.getId());
    final Valuation weighted = service.aggregate(WEIGHTED_MEAN, this.valuations,
        Arrays.asList(0.5, 0.25, 0.25));
    // 0.5 * 2 + 0.25 * 4 + 0.25 * 9 = 1 + 1 + 2.25 = 4.25.
    assertEquals(4.25, value(weighted), 1e-9);
  }

  @Test
  public void getAggregationOperatorsForWeighsOnlyWithImportedWeights() {
    // Without weights only the mean is offered, with weights the weighted mean follows it in that
    // order, and an unmatched valuation id gets none.
    assertEquals(Arrays.asList(MEAN), ids(service.getAggregationOperatorsFor(this.valuations.get(0), false)));
    assertEquals(Arrays.asList(MEAN, WEIGHTED_MEAN),
        ids(service.getAggregationOperatorsFor(this.valuations.get(0), true)));
    assertEquals(0, service.getAggregationOperatorsFor(otherValuation(), true).length);
  }

  private static List<String> ids(AggregationOperator[] operators) {
    // Stream.toList needs Java 16 or later.
    return Arrays.stream(operators).map(AggregationOperator::getId).toList();
  }

  @Test
  public void normalize() {
    final NormalizationOperator operator = service.getNormalizationOperator(MAX);
    assertEquals(MaxNormalization.class, operator.getClass());
    assertEquals(MAX, operator.getId());
    assertEquals(MAX, service.getNormalizationOperatorsFor(this.valuations.get(0))[0].getId());
    assertEquals(0, service.getNormalizationOperatorsFor(otherValuation()).length);

    final List<WValuation> wvaluations = this.valuations.stream().map(WValuation::new).toList();
    final double[] normalized = Arrays.stream(service.normalize(MAX, wvaluations))
        .mapToDouble(w -> value(w.getValuation())).toArray();
    // The max is 9, so 2, 4 and 9 normalize to 2/9, 4/9 and 1.
    assertArrayEquals(new double[] {2 / 9.0, 4 / 9.0, 1}, normalized, 1e-9);
  }

  @Test
  public void normalizeRejectsOtherValuationAndWeights() {
    // A non-numeric valuation id fails with NormalizationOperatorIncompatible, and passing weights
    // to normalize must throw some RuntimeException.
    assertThrows(NormalizationOperatorIncompatible.class,
        () -> service.normalize(MAX, Arrays.asList(new WValuation(otherValuation()))));
    assertThrows(RuntimeException.class,
        () -> service.normalize(MAX, Arrays.asList(new WValuation(this.valuations.get(0))),
            Arrays.asList(1.0)));
  }
}
